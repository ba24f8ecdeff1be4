/*
 * Static shortcuts to greenrobot's default EventBus that register or unregister a subscriber and
 * post an Event; sendEvent takes only Event instances, not other types.
 */
package com.cynotor.app.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
