// Stand-in for the unserved androidquick library (com.androidwind.androidquick): an RxJava 2
// Observer that hands each value to onSuccess and turns any failure into an ApiException
// (HTTP status + text, network/timeout/parse errors with local codes) for onError.
package com.androidwind.androidquick.module.rxjava;

import com.androidwind.androidquick.module.exception.ApiException;

import java.io.IOException;
import java.io.InterruptedIOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(toApiException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);

    static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            String msg = code == 401 ? "当前请求需要用户验证" : "服务器错误(" + code + ")";
            return new ApiException(code, msg, e);
        }
        if (e instanceof InterruptedIOException) {
            return new ApiException(ApiException.TIMEOUT_ERROR, "网络连接超时，请稍后重试", e);
        }
        if (e instanceof IOException) {
            return new ApiException(ApiException.NETWORK_ERROR, "网络连接失败，请检查网络", e);
        }
        if (e instanceof com.alibaba.fastjson.JSONException) {
            return new ApiException(ApiException.PARSE_ERROR, "数据解析错误", e);
        }
        return new ApiException(ApiException.UNKNOWN, "未知错误：" + e, e);
    }
}
