package com.seldetia.app.ui.view.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.seldetia.app.R;

/**
 * The load-more footer of MySmartRefreshLayout: one line of text (loading, then "no more" once the
 * list has ended, which showNoMoreText can leave blank).
 */
public class MyRefreshFooter extends AppCompatTextView implements RefreshFooter {

    private final boolean showNoMoreText;
    private boolean noMoreData;

    public MyRefreshFooter(Context context) {
        this(context, true);
    }

    public MyRefreshFooter(Context context, boolean showNoMoreText) {
        super(context);
        this.showNoMoreText = showNoMoreText;
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText(R.string.refresh_load_more);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        setText(R.string.refresh_loading);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            setText(R.string.refresh_load_more);
        }
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            setText(showNoMoreText ? getContext().getString(R.string.srl_footer_nothing) : "");
        } else {
            setText(R.string.refresh_load_more);
        }
        return true;
    }
}
