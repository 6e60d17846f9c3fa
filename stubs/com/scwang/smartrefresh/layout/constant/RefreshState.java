// Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the 1.x name
// for the kernel's states, so `layout.getState() == RefreshState.Refreshing` compares the served
// 2.x kernel's enum constants.
package com.scwang.smartrefresh.layout.constant;

public final class RefreshState {

    public static final com.scwang.smart.refresh.layout.constant.RefreshState Refreshing =
            com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing;

    private RefreshState() {
    }
}
