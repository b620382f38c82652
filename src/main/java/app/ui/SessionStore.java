/*
 * Each session gets one store, made on first request and held in a WeakHashMap keyed by the
 * session. Its entry can therefore be dropped once nothing else holds that session.
 */
package app.ui;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// What one user session keeps: its reels by category, the suggested highlights and a login token waiting to be saved.
public final class SessionStore {
    private static final Map<UserSession, SessionStore> STORES = new WeakHashMap<>();
    public final Map<ReelCategory, List<ReelModel>> reels = new EnumMap<>(ReelCategory.class);
    public final List<ReelModel> suggestedReels = new ArrayList<>();
    public String pendingToken;

    /**
     * The first call for a session creates an empty store, and later calls return that same store.
     */
    public static synchronized SessionStore forSession(UserSession session) {
        SessionStore store = STORES.get(session);
        if (store == null) {
            store = new SessionStore();
            STORES.put(session, store);
        }
        return store;
    }

    public static SessionStore forUser(UserSession session) {
        return forSession(session);
    }

    public static synchronized List<ReelModel> getReels(SessionStore store, ReelCategory category) {
        List<ReelModel> list = store.reels.get(category);
        // A category with no list gets a new empty list that is not stored. Adding to it keeps
        // nothing, while a stored list is returned live.
        return list == null ? new ArrayList<ReelModel>() : list;
    }

    public List<ReelModel> getSuggestedReels() {
        return this.suggestedReels;
    }
}
