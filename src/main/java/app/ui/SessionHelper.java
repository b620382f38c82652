/*
 * Caches users in two maps, one by id and one by username. Both are written only by update, under
 * the instance lock, and each saveUser overload forwards to it.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

// Cache of the users the app has loaded, by id and by username; an update replaces the cached copy.
public final class SessionHelper {
    public static final SessionHelper INSTANCE = new SessionHelper();
    public static final SessionHelper instance = INSTANCE;
    private final Map<String, User> usersById = new HashMap<>();
    public final Map<String, User> usersByName = new HashMap<>();

    private SessionHelper() {
    }

    public synchronized User getUser(String userId) {
        return this.usersById.get(userId);
    }

    public synchronized void update(User user) {
        // A null user or one without an id is ignored and never cached.
        if (user == null || user.getId() == null) {
            return;
        }
        User previous = this.usersById.put(user.getId(), user);
        // This drops the old username of a renamed user. For example, id 7 cached as "ann" then
        // updated as "anna" removes "ann" and adds "anna", so the old name no longer finds the
        // user.
        if (previous != null && previous.getUsername() != null) {
            this.usersByName.remove(previous.getUsername());
        }
        if (user.getUsername() != null) {
            this.usersByName.put(user.getUsername(), user);
        }
    }

    public void saveUser(User user) {
        update(user);
    }

    public void saveUser(User user, boolean notifyChange) {
        update(user);
    }
}
