/*
 * Holds one shared registry of observer sets, keyed by the session's user id. An observer
 * registered twice keeps one entry, since each set is a HashSet.
 */
package app.ui;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Keeps the screens that follow an account's direct inbox, so inbox changes reach them while they show.
public final class InboxObserver {
    public static final InboxObserver INSTANCE = new InboxObserver();

    /**
     * Every read and write goes through a synchronized method, so this object's lock guards the
     * map.
     */
    private final Map<String, Set<Object>> observers = new HashMap<>();

    public synchronized void register(UserSession session, Object observer) {
        Set<Object> registered = observers.get(session.userId);
        if (registered == null) {
            registered = new HashSet<>();
            observers.put(session.userId, registered);
        }
        registered.add(observer);
    }

    /**
     * A user with no set, or an observer not in it, is ignored.
     */
    public synchronized void unregister(UserSession session, Object observer) {
        Set<Object> registered = observers.get(session.userId);
        if (registered != null) {
            registered.remove(observer);
        }
    }
}
