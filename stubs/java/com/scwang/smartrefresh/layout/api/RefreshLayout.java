// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x; JCenter only, not
// in the registry): the layout as its listeners and header/footer see it (the app calls nothing through
// this type; SmartRefreshLayout carries the members).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
