package com.lanlelin.music.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for avatars, logos and chat images. Round avatars come from the loader
 * (LoadOption.setIsCircle); a layout can clip it to its background shape with the framework's
 * android:outlineProvider="background" and android:clipToOutline="true".
 */
public class RCImageView extends AppCompatImageView {

    public RCImageView(@NonNull Context context) {
        this(context, null);
    }

    public RCImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
