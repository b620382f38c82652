/*
 * Keeps one shared, synchronized list of UserRowItem wrappers. add puts a user at the front,
 * remove drops the first entry matching a user id, and getRecentUsers returns a copy.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// The users last opened from search, newest first, kept for the empty search screen.
public final class RecentUsersStore {
    private static final int MAX_USERS = 50;
    public static final RecentUsersStore instance = new RecentUsersStore();

    private final List<UserRowItem> users = new ArrayList<>();

    public synchronized void add(User user) {
        UserRowItem item = new UserRowItem(user);
        // Any equal existing item is removed before the new one goes in at index 0, so UserRowItem
        // equality decides whether a repeat visit moves a user to the front or adds a second
        // entry.
        this.users.remove(item);
        this.users.add(0, item);
        ListLimiter.limit(this.users, MAX_USERS);
    }

    public synchronized void remove(String userId) {
        for (int i = 0; i < this.users.size(); i++) {
            if (userId.equals(this.users.get(i).user.getId())) {
                this.users.remove(i);
                return;
            }
        }
    }

    public synchronized void clear() {
        this.users.clear();
    }

    public synchronized List<UserRowItem> getRecentUsers() {
        // Returns a copy, so callers can iterate it while other threads add or remove users.
        return new ArrayList<>(this.users);
    }
}
