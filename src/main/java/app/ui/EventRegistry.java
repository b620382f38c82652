package app.ui;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

// The screens registered for the app's foreground and background changes.
public final class EventRegistry {
    public static final EventRegistry instance = new EventRegistry();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    public synchronized void register(Object listener) {
        this.registered.add(listener);
    }

    public synchronized void unregister(Object listener) {
        this.registered.remove(listener);
    }

    // Tells each registered screen that the app went to the background or came back.
    public void notifyForeground(boolean foreground) {
        Object[] listeners;
        synchronized (this) {
            listeners = this.registered.toArray();
        }
        for (Object listener : listeners) {
            if (listener instanceof AppStateListener) {
                if (foreground) {
                    ((AppStateListener) listener).onAppForegrounded();
                } else {
                    ((AppStateListener) listener).onAppBackgrounded();
                }
            }
        }
    }
}
