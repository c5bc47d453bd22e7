// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, not in the registry): what the layout asks
// of its header and footer. Only getView() must be given.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    /** The view shown above (header) or below (footer) the content. */
    View getView();

    /** The view is pulled: offset px of its height px are showing (percent = offset / height). */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /** Refreshing (header) or loading (footer) has started. */
    default void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** Refreshing or loading has ended; returns how many ms the view keeps showing before it hides. */
    default int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
