/*
 * A mutable builder read by ImageProcessor.toRequestOptions. A set circle flag takes the circle
 * path, where borderWidth and borderColor are used; only otherwise does a roundRadius above 0 give
 * rounded corners, so a radius set alongside a circle has no effect.
 */
package com.lanlelin.music.module.glide;

/**
 * Options for one image load. Every setter returns this option, so calls can be chained. Sizes
 * (border width, corner radius) are in dp; a resource id of 0 means none.
 */
public class LoadOption {
    /**
     * When true, loadNet adds a cross-fade as the image appears.
     */
    private boolean isShowTransition = false;
    private boolean isCircle = false;
    private int borderWidth = 0;
    /**
     * 0 is a fully transparent ARGB color, so a border width set without a color draws an
     * invisible ring.
     */
    private int borderColor = 0;
    private int loadingResId = 0;
    private int errorResId = 0;
    /**
     * In dp; 0 or less means square corners.
     */
    private int roundRadius = 0;

    public LoadOption setIsShowTransition(boolean isShowTransition) {
        this.isShowTransition = isShowTransition;
        return this;
    }

    public LoadOption setIsCircle(boolean isCircle) {
        this.isCircle = isCircle;
        return this;
    }

    public LoadOption setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public LoadOption setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public LoadOption setLoadingResId(int loadingResId) {
        this.loadingResId = loadingResId;
        return this;
    }

    public LoadOption setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public LoadOption setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        return this;
    }

    public boolean isShowTransition() {
        return isShowTransition;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getLoadingResId() {
        return loadingResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getRoundRadius() {
        return roundRadius;
    }
}
