// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, not in the registry): the load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** There is (no) more to load; returns whether the footer shows that. */
    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
