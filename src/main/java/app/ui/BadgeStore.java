package app.ui;

import java.util.HashMap;
import java.util.Map;

// The badge counts of an account's tabs and buttons, as the profile badge events set them.
public final class BadgeStore {
    private static final Map<String, BadgeStore> INSTANCES = new HashMap<>();

    public int profileBadgeCount;

    public static synchronized BadgeStore getInstance(UserSession session) {
        BadgeStore store = INSTANCES.get(session.userId);
        if (store == null) {
            store = new BadgeStore();
            INSTANCES.put(session.userId, store);
        }
        return store;
    }
}
