package app.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// Per session, the explore chains already loaded, by the post they start from, and where each stopped paging.
public final class ChainingSessionStore {
    private static final Map<UserSession, ChainingSessionStore> STORES = new WeakHashMap<>();

    public final Map<String, List> cache = new HashMap<>();
    public final Map<String, String> pagingTokens = new HashMap<>();

    public static synchronized ChainingSessionStore get(UserSession session) {
        ChainingSessionStore store = STORES.get(session);
        if (store == null) {
            store = new ChainingSessionStore();
            STORES.put(session, store);
        }
        return store;
    }

    // The explore grid was loaded anew: the chains started from its old posts go.
    public synchronized void commit() {
        this.cache.clear();
        this.pagingTokens.clear();
    }
}
