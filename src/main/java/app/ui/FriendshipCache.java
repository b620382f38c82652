/*
 * Keeps one cache per session object and, per user id, a follow status, whether a reel is unseen
 * and whether the user is hidden. Every lookup turns its argument into an id with idOf, so a User
 * and its id string reach the same entry. Reads and writes are synchronized on the cache.
 */
package app.ui;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

// A session's known follow statuses and unseen reels, keyed by user id.
public final class FriendshipCache {
    private static final Map<Object, FriendshipCache> INSTANCES = new WeakHashMap<>();

    private final Map<String, FollowStatus> statuses = new HashMap<>();
    private final Set<String> unseenReels = new HashSet<>();
    private final Set<String> hidden = new HashSet<>();

    public static synchronized FriendshipCache getInstance(Object session) {
        FriendshipCache cache = INSTANCES.get(session);
        if (cache == null) {
            cache = new FriendshipCache();
            INSTANCES.put(session, cache);
        }
        return cache;
    }

    public static FriendshipCache forSession(Object session) {
        return getInstance(session);
    }

    /**
     * A User gives its id, any other object its string form, and null stays null, which HashMap
     * and HashSet accept as a key.
     */
    static String idOf(Object user) {
        if (user instanceof User) {
            return ((User) user).getId();
        }
        return user == null ? null : String.valueOf(user);
    }

    public final synchronized FollowStatus getFollowStatus(Object user) {
        // A stored status wins, then the status the User object carries, then FollowStatusUnknown,
        // so the result is never null.
        FollowStatus status = this.statuses.get(idOf(user));
        if (status == null && user instanceof User && ((User) user).followStatus != null) {
            status = ((User) user).followStatus;
        }
        return status == null ? FollowStatus.FollowStatusUnknown : status;
    }

    public final synchronized void setFollowStatus(Object user, FollowStatus status) {
        this.statuses.put(idOf(user), status);
    }

    public final boolean isFollowing(Object user) {
        return getFollowStatus(user) == FollowStatus.FollowStatusFollowing;
    }

    public final synchronized boolean shouldShow(Object user) {
        // A null user is never shown; anyone else is shown until hide is called for their id.
        return user != null && !this.hidden.contains(idOf(user));
    }

    public final synchronized void hide(Object user) {
        this.hidden.add(idOf(user));
    }

    public final synchronized boolean hasUnseenReel(Object user) {
        return this.unseenReels.contains(idOf(user));
    }

    public final synchronized void setUnseenReel(Object user, boolean unseen) {
        if (unseen) {
            this.unseenReels.add(idOf(user));
        } else {
            this.unseenReels.remove(idOf(user));
        }
    }
}
