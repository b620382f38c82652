/*
 * getInstance keeps one tracker per account id in a static map and creates it under the class lock
 * on first request, so all callers for an account share it. start stamps the current time and
 * writes it to that account's preferences under main_feed_last_seen. The fragment is held through
 * a weak reference.
 */
package app.ui;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

// Notes, per account, when the viewer last opened the home feed, and which feed screen that was.
public final class FeedSeenTracker {
    private static final Map<String, FeedSeenTracker> INSTANCES = new HashMap<>();

    public final UserSession session;
    public WeakReference<Fragment> fragment = new WeakReference<>(null);
    public long lastSeenAt;

    private FeedSeenTracker(UserSession session) {
        this.session = session;
    }

    public static synchronized FeedSeenTracker getInstance(UserSession session) {
        // Lookup is by userId, so a later session with the same id gets the tracker built for the
        // first one, which keeps that first session.
        FeedSeenTracker tracker = INSTANCES.get(session.userId);
        if (tracker == null) {
            tracker = new FeedSeenTracker(session);
            INSTANCES.put(session.userId, tracker);
        }
        return tracker;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    public void start() {
        lastSeenAt = System.currentTimeMillis();
        // apply writes to disk in the background; lastSeenAt already holds the value in memory.
        UserPrefs.getInstance(session).preferences.edit().putLong("main_feed_last_seen", lastSeenAt).apply();
    }
}
