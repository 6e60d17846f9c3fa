// Stand-in for the unserved whiteboard library (com.example.gpy.whiteboard): screen measures used
// by ScreenShotUtils — status bar height, window width, and window height below the status bar.
package com.example.gpy.whiteboard.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;

public class UIUtils {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static float getWidth(Window window) {
        DisplayMetrics metrics = window.getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static float getHeight(Window window) {
        DisplayMetrics metrics = window.getContext().getResources().getDisplayMetrics();
        return metrics.heightPixels - getStatusBarHeight(window.getContext());
    }
}
