package com.seldetia.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldetia.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * A swipe-menu list that can show an empty state: while the list has nothing to show (and is not
 * loading), a footer row says so.
 */
public class SmartRecyclerView extends SwipeRecyclerView {

    private TextView emptyView;

    public SmartRecyclerView(Context context) {
        super(context);
    }

    public SmartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyState(boolean empty, boolean loading) {
        boolean show = empty && !loading;
        if (show && emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setGravity(Gravity.CENTER);
            int padding = (int) (48 * getResources().getDisplayMetrics().density);
            emptyView.setPadding(0, padding, 0, padding);
            emptyView.setText(R.string.list_empty);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addFooterView(emptyView);
        } else if (!show && emptyView != null) {
            removeFooterView(emptyView);
            emptyView = null;
        }
    }
}
