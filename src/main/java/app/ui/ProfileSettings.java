/*
 * Keeps one settings object per user id, each backed by a private SharedPreferences file named
 * after that id and created on first request. The session-taking getters also make that user's
 * object the current one, which getInstance() returns. Before any session has asked, getInstance()
 * falls back to a logged-out entry. forUser(User) reads another user's settings without changing
 * the current one. Writes use apply, and the two activity-status setters write into UserPrefs
 * instead of this file.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The preferences of one signed-in user: seen hints, presence, sharing and content gates. */
public class ProfileSettings {
    /**
     * Cache keyed by user id; entries are only ever added, so each id reuses its first instance
     * for the life of the process.
     */
    private static final Map<String, ProfileSettings> BY_USER = new HashMap<>();
    private static ProfileSettings current;
    public final String userId;
    public final SharedPreferences prefs;
    /**
     * prefs, preferences and mPrefs all refer to the same SharedPreferences instance.
     */
    public final SharedPreferences preferences;
    public final SharedPreferences mPrefs;

    private ProfileSettings(String userId, SharedPreferences prefs) {
        this.userId = userId;
        this.prefs = prefs;
        this.preferences = prefs;
        this.mPrefs = prefs;
    }

    /**
     * Switches the current user and returns their settings; every static method here shares the
     * class lock, so the current user and the cache change together.
     */
    private static synchronized ProfileSettings forUserId(String userId) {
        current = lookup(userId);
        return current;
    }

    private static synchronized ProfileSettings lookup(String userId) {
        ProfileSettings settings = BY_USER.get(userId);
        if (settings == null) {
            settings = new ProfileSettings(userId,
                    AppContext.context.getSharedPreferences("profile_settings_" + userId, Context.MODE_PRIVATE));
            BY_USER.put(userId, settings);
        }
        return settings;
    }

    public static synchronized ProfileSettings getInstance() {
        // Example: before any session getter runs, current is null, so this loads the "logged_out"
        // file and makes it current.
        return current != null ? current : forUserId("logged_out");
    }

    public static ProfileSettings getInstance(UserSession session) {
        return forUserId(session.userId);
    }

    public static ProfileSettings get(UserSession session) {
        return forUserId(session.userId);
    }

    public static ProfileSettings forSession(UserSession session) {
        return forUserId(session.userId);
    }

    public static ProfileSettings getSettings(UserSession session) {
        return forUserId(session.userId);
    }

    public static ProfileSettings forUser(UserSession session) {
        return forUserId(session.userId);
    }

    public static ProfileSettings forUser(User user) {
        return lookup(user.getId());
    }

    public void setFlag(boolean value) {
        this.prefs.edit().putBoolean("flag", value).apply();
    }

    public void setLastInboxVisitTime(long time) {
        this.prefs.edit().putLong("last_inbox_visit_time", time).apply();
    }

    public void setSharingEnabled(boolean enabled) {
        this.prefs.edit().putBoolean("story_sharing_enabled", enabled).apply();
    }

    public void setPreferredStoryType(String type) {
        this.prefs.edit().putString("preferred_story_type", type).apply();
    }

    // The activity status settings are kept where the screens read them (UserPrefs.isPresenceEnabled, isPresenceThreadEnabled).
    public void setThreadPresence(boolean enabled) {
        UserPrefs.forUserId(this.userId).prefs.edit().putBoolean("presence_thread_enabled", enabled).apply();
    }

    public void setActivityStatus(boolean enabled) {
        UserPrefs.forUserId(this.userId).prefs.edit().putBoolean("presence_enabled", enabled).apply();
    }

    public boolean hasSeenLiveNux() {
        return this.prefs.getBoolean("has_seen_live_nux", false);
    }

    public boolean isResponseToDirectLikingNuxEnabled(String key) {
        // Returns true until the per-key seen flag is stored as true; nothing in this class sets
        // that flag.
        return !this.prefs.getBoolean("direct_liking_nux_seen_" + key, false);
    }

    public boolean isGated(String surface) {
        return !getRegions(surface).isEmpty();
    }

    public Set<String> getRegions(String surface) {
        // Copies the stored set, since a set from getStringSet must not be modified; an absent key
        // gives an empty set, so isGated returns false.
        return new HashSet<>(this.prefs.getStringSet("gated_regions_" + surface, new HashSet<String>()));
    }
}
