/*
 * Keeps the latest ranked recipients for each session so they can be shown at once. Stores are
 * created on demand per user id, and each holds an immutable-by-reference snapshot that setResults
 * replaces.
 */
package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// A session's direct recipients in ranked order, as last fetched; the share sheet suggests them before any query.
public final class RankedRecipientsStore {
    private static final Map<String, RankedRecipientsStore> INSTANCES = new HashMap<>();

    /**
     * Starts as an empty snapshot, so readers never get null before the first fetch.
     */
    private RankedRecipients cachedResults = new RankedRecipients(new ArrayList<DirectShareTarget>());

    public static synchronized RankedRecipientsStore getInstance(UserSession session) {
        // A null session does not fail; all such calls share one store.
        String key = session == null ? "" : session.userId;
        RankedRecipientsStore store = INSTANCES.get(key);
        if (store == null) {
            store = new RankedRecipientsStore();
            INSTANCES.put(key, store);
        }
        return store;
    }

    public synchronized RankedRecipients getCachedResults() {
        return this.cachedResults;
    }

    public synchronized void setResults(List<DirectShareTarget> items) {
        this.cachedResults = new RankedRecipients(items);
    }

    public static final class RankedRecipients {
        public final List<DirectShareTarget> items;

        RankedRecipients(List<DirectShareTarget> items) {
            // The items are copied, so later changes to the caller's list do not alter a snapshot
            // already handed out.
            this.items = new ArrayList<>(items);
        }
    }
}
