// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, not in the registry): hears a refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
