// Stand-in for the unserved androidquick library (com.androidwind.androidquick): the transformer
// that runs the upstream on the io scheduler and delivers results on the Android main thread.
// The transformer is handed out raw: mvvm/AppRepository composes it onto an
// Observable.create(...) whose element type is only known from the method's return type, which a
// typed ObservableTransformer<T, T> could not satisfy.
package com.androidwind.androidquick.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    @SuppressWarnings("rawtypes")
    public static <T> ObservableTransformer io2Main() {
        return (ObservableTransformer<T, T>) upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
