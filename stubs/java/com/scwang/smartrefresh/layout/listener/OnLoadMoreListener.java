// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, not in the registry): hears a load-more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
