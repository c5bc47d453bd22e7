/*
 * Shows the refresh state as one centred line of text that the refresh layout's callbacks change:
 * pull or release while dragging, loading once the refresh animation starts, and done or failed
 * when it ends.
 */
package com.seldetia.app.ui.view.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.seldetia.app.R;

/**
 * The pull-to-refresh header of MySmartRefreshLayout: one line of text that follows the pull
 * (pull, release, refreshing, done).
 */
public class MyRefreshHeader extends AppCompatTextView implements RefreshHeader {

    public MyRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12 dp of top and bottom padding converted to px; at density 2.0 that is 24 px, and the
        // cast drops any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText(R.string.refresh_pull);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            // percent reaches 1 once the pull covers the full header height, so from there the
            // text asks the user to let go; moves that are not drags, such as the header springing
            // back, leave the text as it is.
            setText(percent >= 1f ? R.string.refresh_release : R.string.refresh_pull);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        setText(R.string.refresh_loading);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        setText(success ? R.string.refresh_done : R.string.refresh_failed);
        // The refresh layout waits this many milliseconds before it hides the header, so the done
        // or failed text stays visible that long.
        return 300;
    }
}
