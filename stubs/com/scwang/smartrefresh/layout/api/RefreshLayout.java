// Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the 1.x
// RefreshLayout type, the served 2.x kernel's RefreshLayout under its 1.x name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
