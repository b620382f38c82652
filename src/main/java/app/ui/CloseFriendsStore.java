/*
 * Keeps one store per session, each mapping a list key to its entries. sync replaces a whole list,
 * and set adds or removes one user from the list under the experiment key. load copies entries
 * out, filtered by an optional filter and query. The map of stores is locked on the class, and
 * each store is locked on itself.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Per-session store of close friends lists, kept under a list key: the close friends list under ExperimentFlags.closeFriendsKey. */
public final class CloseFriendsStore {
    /**
     * A WeakHashMap, so a session's store can be dropped once nothing else holds the session.
     */
    private static final Map<Object, CloseFriendsStore> STORES = new WeakHashMap<>();

    private final Map<String, List<Object>> lists = new HashMap<>();

    /**
     * Creates the store on first use; the class-level lock makes sure two threads get the same
     * store for one session.
     */
    public static synchronized CloseFriendsStore forUser(UserSession userSession) {
        CloseFriendsStore store = STORES.get(userSession);
        if (store == null) {
            store = new CloseFriendsStore();
            STORES.put(userSession, store);
        }
        return store;
    }

    public static CloseFriendsStore forSession(UserSession userSession) {
        return forUser(userSession);
    }

    /**
     * Adds matching entries to out without clearing it. A key with nothing stored adds nothing.
     * Only a CloseFriendFilter is applied as a filter; any other filter object, or null, lets
     * every entry through.
     */
    public synchronized void load(String key, String query, Collection out, Object filter) {
        List<Object> stored = this.lists.get(key);
        if (stored == null) {
            return;
        }
        for (Object friend : stored) {
            if (filter instanceof CloseFriendFilter && !((CloseFriendFilter) filter).accept(friend)) {
                continue;
            }
            // The query is matched as a case-sensitive substring of the entry's String.valueOf
            // text. With a null or empty query, every entry that passes the filter is added.
            if (query == null || query.isEmpty() || String.valueOf(friend).contains(query)) {
                out.add(friend);
            }
        }
    }

    /**
     * Stores a copy, so later changes to the caller's collection do not reach the store; the
     * cursor is not kept.
     */
    public synchronized void sync(String key, Collection friends, Object cursor) {
        this.lists.put(key, new ArrayList<Object>(friends));
    }

    // A close friend that the backend has set or unset: the user says so, and the session's list holds them or not.
    public synchronized void set(User user, boolean closeFriend) {
        user.closeFriend = closeFriend;
        List<Object> friends = this.lists.get(ExperimentFlags.closeFriendsKey.get());
        if (friends == null) {
            friends = new ArrayList<Object>();
            this.lists.put(ExperimentFlags.closeFriendsKey.get(), friends);
        }
        // The user is removed first so that adding never creates a duplicate; a re-added user
        // moves to the end of the list. Both steps depend on User's equals.
        friends.remove(user);
        if (closeFriend) {
            friends.add(user);
        }
    }
}
