// Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the 1.x class
// name the app's layouts and code use, handing all work to the served 2.x kernel
// com.scwang.smart.refresh.layout.SmartRefreshLayout (same calls: setEnable*, set*Listener,
// finish*, resetNoMoreData, getState), with the served classic header and footer as defaults,
// without which the kernel never finishes a refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
