// Stand-in for the unserved androidquick library (com.androidwind.androidquick): the event object
// the app posts on the greenrobot EventBus — an int code saying what happened plus its data.
package com.androidwind.androidquick.module.asynchronize.eventbus;

public class EventCenter<T> {

    private final int eventCode;
    private final T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
