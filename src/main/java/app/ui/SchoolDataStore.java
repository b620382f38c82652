package app.ui;

import java.util.ArrayList;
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

    public static synchronized SchoolDataStore forSession(UserSession session) {
        SchoolDataStore store = STORES.get(session);
        if (store == null) {
            store = new SchoolDataStore();
            STORES.put(session, store);
        }
        return store;
    }
}
