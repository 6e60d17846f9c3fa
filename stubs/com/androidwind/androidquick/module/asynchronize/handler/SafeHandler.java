// Stand-in for the unserved androidquick library (com.androidwind.androidquick): a main-Looper
// Handler that keeps only a weak reference to its owner and hands each message to
// disposeMessage(owner, msg) while the owner is still alive.
package com.androidwind.androidquick.module.asynchronize.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class SafeHandler<T> extends Handler {

    private final WeakReference<T> ownerRef;

    public SafeHandler(T owner) {
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        T owner = ownerRef.get();
        if (owner != null) {
            disposeMessage(owner, msg);
        }
    }

    public abstract void disposeMessage(T owner, Message msg);
}
