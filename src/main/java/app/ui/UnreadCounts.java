/*
 * Holds, in one shared instance, an unread count per account id and the listeners registered for
 * each id. setCount stores the value and tells that id's listeners. getCount reads the value back
 * and gives 0 for an id never set.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The direct inbox's unread thread count per account, and the screens that show it.
public final class UnreadCounts {
    public static final UnreadCounts INSTANCE = new UnreadCounts();

    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, List<FeedRefreshListener>> listeners = new HashMap<>();

    public synchronized int getCount(UserSession session) {
        Integer count = counts.get(session.userId);
        return count == null ? 0 : count;
    }

    public void setCount(UserSession session, int count) {
        List<FeedRefreshListener> targets;
        synchronized (this) {
            counts.put(session.userId, count);
            List<FeedRefreshListener> registered = listeners.get(session.userId);
            // The listener list is copied under the lock and the listeners are called outside it.
            // A listener being told can therefore add or remove listeners or read counts without
            // changing the list being walked.
            targets = registered == null ? new ArrayList<FeedRefreshListener>() : new ArrayList<>(registered);
        }
        UnreadCountUpdate update = new UnreadCountUpdate(count);
        for (FeedRefreshListener listener : targets) {
            listener.onUnreadCountChanged(update);
        }
    }

    public synchronized void addListener(UserSession session, FeedRefreshListener listener) {
        List<FeedRefreshListener> registered = listeners.get(session.userId);
        if (registered == null) {
            registered = new ArrayList<>();
            listeners.put(session.userId, registered);
        }
        // A listener already registered for the id is not added twice, so it is told once per
        // change.
        if (!registered.contains(listener)) {
            registered.add(listener);
        }
    }

    public synchronized void removeListener(UserSession session, FeedRefreshListener listener) {
        List<FeedRefreshListener> registered = listeners.get(session.userId);
        if (registered != null) {
            registered.remove(listener);
        }
    }
}
