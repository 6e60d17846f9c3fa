package com.lanlelin.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Card container of a list row: lays out the row's children as a FrameLayout, raised a little so
 * a background shape in the layout casts a shadow.
 */
public class ShadowViewCard extends FrameLayout {

    public ShadowViewCard(@NonNull Context context) {
        this(context, null);
    }

    public ShadowViewCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowViewCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 2dp; a layout's android:elevation, applied by the framework constructor, is kept.
        if (getElevation() == 0) {
            setElevation(2 * getResources().getDisplayMetrics().density);
        }
    }
}
