// Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the 1.x
// refresh listener; it is a 2.x kernel listener whose kernel callback is passed on with the
// layout seen as the 1.x RefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
