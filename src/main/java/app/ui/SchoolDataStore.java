/*
 * Keeps one store per session in a weak map, so a store lasts only while its session key is
 * reachable elsewhere. forSession creates the store on first request. Recipients are likewise
 * created lazily, one per user id, and sorted user lists are built from the invite list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// A session's school directory data: the schools, their members, the users listed per query and paging.
public final class SchoolDataStore {
    private static final Map<UserSession, SchoolDataStore> STORES = new WeakHashMap<>();
    public List schools = new ArrayList();
    public final Map schoolsById = new HashMap();
    public final Map tabSchools = new HashMap();
    public Map memberMap = new HashMap();
    public final List inviteList = new ArrayList();
    public final Map userLists = new HashMap();
    public final Map pagingInfos = new HashMap();

    public final Map<String, InviteRecipient> recipients = new HashMap<>();

    public InviteRecipient getRecipient(User user) {
        InviteRecipient recipient = this.recipients.get(user.getId());
        // The first request for a user id creates and stores the recipient; later calls return
        // that same object.
        if (recipient == null) {
            recipient = new InviteRecipient(user.getId());
            this.recipients.put(user.getId(), recipient);
        }
        return recipient;
    }

    public Lists getSortedUsers(Comparator comparator) {
        Lists users = new Lists(this.inviteList);
        // A null comparator leaves the users in invite-list order.
        if (comparator != null) {
            Collections.sort(users, comparator);
        }
        return users;
    }

    /**
     * Synchronized because the static map is shared by all callers, and a WeakHashMap is not
     * thread-safe on its own.
     */
    public static synchronized SchoolDataStore forSession(UserSession session) {
        SchoolDataStore store = STORES.get(session);
        if (store == null) {
            store = new SchoolDataStore();
            STORES.put(session, store);
        }
        return store;
    }
}
