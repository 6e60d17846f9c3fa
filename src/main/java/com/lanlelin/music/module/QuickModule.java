package com.lanlelin.music.module;

import com.lanlelin.music.module.glide.ImageConfig;
import com.lanlelin.music.module.glide.ImageProcessor;

/**
 * Entry point for image loading: imageProcessor() loads into views, configImage() holds the app's
 * default placeholder and error images. Both are created once and shared.
 */
public class QuickModule {
    private static ImageProcessor sImageProcessor;
    private static ImageConfig sImageConfig;

    public static synchronized ImageProcessor imageProcessor() {
        if (sImageProcessor == null) {
            sImageProcessor = new ImageProcessor();
        }
        return sImageProcessor;
    }

    public static synchronized ImageConfig configImage() {
        if (sImageConfig == null) {
            sImageConfig = new ImageConfig();
        }
        return sImageConfig;
    }
}
