/*
 * Records which of three states a request is in, fixed through the private constructor, so callers
 * must use loading(), success() or error(); a screen observing LiveData branches on showLoading(),
 * showSuccess() and showError(), of which exactly one is true.
 */
package com.lanlelin.music.bean;

/**
 * State of one request as published through LiveData: loading, success (with data) or error (with
 * the server's or the transport's code and message).
 */
public class Data<T> {
    private static final int STATUS_LOADING = 0;
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_ERROR = 2;

    private final int status;
    /**
     * Public and mutable; each factory sets only the fields its state needs, leaving data and msg
     * null and code 0 otherwise.
     */
    public T data;
    public String msg;
    public int code;

    private Data(int status, T data, int code, String msg) {
        this.status = status;
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    public static <T> Data<T> loading() {
        return new Data<>(STATUS_LOADING, null, 0, null);
    }

    public static <T> Data<T> success(T data) {
        return new Data<>(STATUS_SUCCESS, data, 0, null);
    }

    public static <T> Data<T> error(int code, String msg) {
        return new Data<>(STATUS_ERROR, null, code, msg);
    }

    public boolean showLoading() {
        return status == STATUS_LOADING;
    }

    public boolean showSuccess() {
        return status == STATUS_SUCCESS;
    }

    public boolean showError() {
        return status == STATUS_ERROR;
    }

    @Override
    public String toString() {
        return "Data{" +
                "status=" + status +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", code=" + code +
                '}';
    }
}
