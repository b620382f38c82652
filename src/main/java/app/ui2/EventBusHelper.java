/*
 * Thin static wrappers that register and unregister a subscriber on the default greenrobot
 * EventBus.
 */
package app.ui2;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static void registerSubscriber(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregisterSubscriber(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
