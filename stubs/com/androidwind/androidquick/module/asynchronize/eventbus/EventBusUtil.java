// Stand-in for the unserved androidquick library (com.androidwind.androidquick): thin helpers over
// the greenrobot default EventBus (register/unregister a subscriber, post an EventCenter).
package com.androidwind.androidquick.module.asynchronize.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(EventCenter event) {
        EventBus.getDefault().post(event);
    }
}
