// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, not in the registry): the pull-to-refresh
// header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
