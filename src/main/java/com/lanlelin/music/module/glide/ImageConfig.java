package com.lanlelin.music.module.glide;

/**
 * App-wide image defaults. The app ships no placeholder images, so both ids are 0 (none): the
 * view keeps its own background while loading and after a failure.
 */
public class ImageConfig {
    private int loadingResId = 0;
    private int errorResId = 0;

    public int getLoadingResId() {
        return loadingResId;
    }

    public int getErrorResId() {
        return errorResId;
    }
}
