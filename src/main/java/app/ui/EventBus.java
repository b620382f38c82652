/*
 * Maps each event class to its listeners; subscribe and addListener are aliases of register,
 * unsubscribe and removeListener of unregister. post always delivers on the main thread. Listeners
 * are matched on the event's exact runtime class, so one registered for a superclass or interface
 * gets no subclass events.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** App-wide bus that hands each posted event to the listeners registered for its class. */
public final class EventBus {
    public static final EventBus instance = new EventBus();
    public static final EventBus INSTANCE = instance;
    public static final EventBus instructionBus = instance;

    private final Map<Class<?>, List<EventListener>> listeners = new HashMap<>();

    public synchronized EventBus register(Class<?> eventClass, EventListener listener) {
        List<EventListener> list = this.listeners.get(eventClass);
        if (list == null) {
            list = new ArrayList<>();
            this.listeners.put(eventClass, list);
        }
        // A second registration of the same listener for a class is ignored, so a single
        // unregister removes it completely.
        if (!list.contains(listener)) {
            list.add(listener);
        }
        return this;
    }

    public synchronized EventBus unregister(Class<?> eventClass, EventListener listener) {
        List<EventListener> list = this.listeners.get(eventClass);
        if (list != null) {
            list.remove(listener);
        }
        return this;
    }

    public EventBus subscribe(Class<?> eventClass, EventListener listener) {
        return register(eventClass, listener);
    }

    public EventBus unsubscribe(Class<?> eventClass, EventListener listener) {
        return unregister(eventClass, listener);
    }

    public EventBus addListener(Class<?> eventClass, EventListener listener) {
        return register(eventClass, listener);
    }

    public EventBus removeListener(Class<?> eventClass, EventListener listener) {
        return unregister(eventClass, listener);
    }

    public void post(final Event event) {
        // Off the main thread, the event is queued to the main looper and this call returns at
        // once, so delivery happens later on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    post(event);
                }
            });
            return;
        }
        List<EventListener> targets;
        synchronized (this) {
            List<EventListener> list = this.listeners.get(event.getClass());
            if (list == null) {
                return;
            }
            // The list is copied under the lock and listeners run outside it. A listener can
            // therefore register or unregister during delivery without a
            // ConcurrentModificationException, and the change applies from the next post.
            targets = new ArrayList<>(list);
        }
        for (EventListener listener : targets) {
            listener.onEvent(event);
        }
    }
}
