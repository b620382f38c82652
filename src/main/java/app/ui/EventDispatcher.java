/*
 * The static post always goes through the shared INSTANCE, which wraps EventBus.instance, while
 * register and unregister act on this dispatcher's own bus and return the dispatcher for chaining.
 */
package app.ui;

/** Posts events to, and registers listeners on, the app's {@link EventBus}. */
public class EventDispatcher {
    public static final EventDispatcher INSTANCE = new EventDispatcher(EventBus.instance);

    public final EventBus bus;
    public final ActionScheduler requestSink = Schedulers.create();
    public String broadcastId;

    public EventDispatcher(EventBus bus) {
        this.bus = bus;
    }

    public static void post(Event event) {
        INSTANCE.bus.post(event);
    }

    public EventDispatcher register(Class<?> eventClass, EventListener listener) {
        this.bus.register(eventClass, listener);
        return this;
    }

    public EventDispatcher unregister(Class<?> eventClass, EventListener listener) {
        this.bus.unregister(eventClass, listener);
        return this;
    }
}
