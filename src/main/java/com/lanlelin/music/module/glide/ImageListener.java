package com.lanlelin.music.module.glide;

/**
 * Result of an image request: onSuccess with the loaded resource, or onFail with the cause.
 */
public interface ImageListener<T> {
    void onSuccess(T result);

    void onFail(Throwable e);
}
