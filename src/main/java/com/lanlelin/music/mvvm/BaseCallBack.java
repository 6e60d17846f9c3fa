/*
 * Single-method callback that delivers one untyped result object.
 */
package com.lanlelin.music.mvvm;

public interface BaseCallBack {
    void callBack(Object object);
}
