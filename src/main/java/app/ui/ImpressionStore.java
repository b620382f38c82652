/*
 * getInstance hands back one store per user id, creating it on first use, and save appends a state
 * to that store's list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The story impressions saved for each user, waiting to be sent. */
public final class ImpressionStore {
    private static final Map<String, ImpressionStore> INSTANCES = new HashMap<>();

    public final List<ImpressionState> savedStates = new ArrayList<>();

    public static synchronized ImpressionStore getInstance(UserSession userSession) {
        // A null session has no user id, so all such calls share one store.
        String key = userSession == null ? "" : userSession.userId;
        ImpressionStore store = INSTANCES.get(key);
        if (store == null) {
            store = new ImpressionStore();
            INSTANCES.put(key, store);
        }
        return store;
    }

    public static void save(ImpressionStore store, ImpressionState state) {
        // Locks the store itself so concurrent saves to one list don't interleave.
        synchronized (store) {
            store.savedStates.add(state);
        }
    }
}
