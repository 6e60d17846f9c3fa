// Stand-in for the unserved whiteboard library (com.github.guanpy.wblib): gives the application
// Context. It needs no set-up: it takes the application the app registered with utilcode
// (Utils.init in MyApplication), which itself finds the running application when not yet told.
package com.github.guanpy.wblib.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class AppContextUtil {

    public static Context getContext() {
        return Utils.getApp();
    }
}
