/*
 * Keeps one capture list per user id in a process-wide map, creating it on the first request and
 * returning that same store afterwards.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The captures of one user's unfinished camera session, kept until review is left.
public final class CaptureStore {
    private static final Map<String, CaptureStore> STORES = new HashMap<>();
    public final List<Object> items = new ArrayList<>();

    /**
     * Synchronized so that two first requests for one user id cannot each create a store. The map
     * is read and written only here.
     */
    public static synchronized CaptureStore getInstance(UserSession userSession) {
        CaptureStore store = STORES.get(userSession.getUserId());
        if (store == null) {
            store = new CaptureStore();
            STORES.put(userSession.getUserId(), store);
        }
        return store;
    }

    /**
     * Empties the list but leaves the store in the map for its user.
     */
    public static void clear(CaptureStore store) {
        store.items.clear();
    }
}
