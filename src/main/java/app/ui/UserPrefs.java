/*
 * Hands out one SharedPreferences-backed UserPrefs per store name, cached in a static map. The
 * device store is "device_prefs", and each user's store is "user_prefs_" followed by the user id.
 * Every factory ends in named, so getInstance(session), forUserId with the same id and the session
 * aliases all return one shared object. Typed getters read a single key with a fixed default.
 * Setters write one key through apply(), which updates memory at once and writes to disk in the
 * background.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Preferences kept on the device for one logged-in user (or for the device, without a session).
public final class UserPrefs {
    /**
     * Keyed by store name and touched only inside the synchronized named. Entries are only ever
     * added, so an instance lasts as long as the process.
     */
    private static final Map<String, UserPrefs> INSTANCES = new HashMap<>();

    /**
     * All three fields hold the same SharedPreferences object.
     */
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPrefs;

    private UserPrefs(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.preferences = this.prefs;
        this.sharedPrefs = this.prefs;
    }

    /**
     * Synchronized so that two threads asking for the same name at once cannot create two
     * wrappers. Once a name is cached, the context passed on later calls is ignored.
     */
    private static synchronized UserPrefs named(Context context, String name) {
        UserPrefs userPrefs = INSTANCES.get(name);
        if (userPrefs == null) {
            // Uses the application context when there is one, so the cached instance does not keep
            // an Activity alive. Falls back to the given context when getApplicationContext
            // returns null.
            userPrefs = new UserPrefs(context.getApplicationContext() != null ? context.getApplicationContext() : context, name);
            INSTANCES.put(name, userPrefs);
        }
        return userPrefs;
    }

    public static UserPrefs getInstance() {
        return named(AppContext.get(), "device_prefs");
    }

    public static UserPrefs getInstance(Context context) {
        return named(context, "device_prefs");
    }

    /**
     * Example: a session whose user id is 123 opens the store "user_prefs_123", the same instance
     * that forUserId("123") returns.
     */
    public static UserPrefs getInstance(UserSession session) {
        return named(AppContext.get(), "user_prefs_" + session.getUserId());
    }

    public static UserPrefs forUserId(String userId) {
        return named(AppContext.get(), "user_prefs_" + userId);
    }

    public static UserPrefs forUser(UserSession session) {
        return getInstance(session);
    }

    public static UserPrefs forSession(UserSession session) {
        return getInstance(session);
    }

    public static UserPrefs fromSession(UserSession session) {
        return getInstance(session);
    }

    public static UserPrefs get(UserSession session) {
        return getInstance(session);
    }

    public static UserPrefs of(UserSession session) {
        return getInstance(session);
    }

    public static UserPrefs create(UserSession session) {
        return getInstance(session);
    }

    public static UserPrefs load(UserSession session) {
        return getInstance(session);
    }

    public boolean contains(String key) {
        return this.prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public SharedPreferences.Editor edit() {
        return this.prefs.edit();
    }

    /**
     * Returns the stored set when the key exists, which under the SharedPreferences contract
     * callers must not modify. Returns a new empty set when the key is absent.
     */
    public Set<String> getSet(String key) {
        return this.prefs.getStringSet(key, new HashSet<String>());
    }

    public int getReactTooltipCount() {
        return this.prefs.getInt("reel_viewer_react_tooltip_count", 0);
    }

    public int getReactionLimit() {
        // Reads 3 when the key was never written.
        return this.prefs.getInt("reaction_limit", 3);
    }

    /**
     * This flag and the thread presence flag both read true until written.
     */
    public boolean isPresenceEnabled() {
        return this.prefs.getBoolean("presence_enabled", true);
    }

    public boolean isPresenceThreadEnabled() {
        return this.prefs.getBoolean("presence_thread_enabled", true);
    }

    public boolean isNuxDismissed() {
        return this.prefs.getBoolean("profile_overlay_nux_dismissed", false);
    }

    public void setNuxDismissed(boolean dismissed) {
        this.prefs.edit().putBoolean("profile_overlay_nux_dismissed", dismissed).apply();
    }

    public boolean hasChannel() {
        return this.prefs.getBoolean("has_igtv_channel", false);
    }

    /**
     * A missing set reads as empty, so every card counts as not dismissed until the set is
     * written.
     */
    public boolean isCardDismissed(String key) {
        return this.prefs.getStringSet("dismissed_activation_cards", new HashSet<String>()).contains(key);
    }

    public void setSharingEnabled(boolean enabled) {
        this.prefs.edit().putBoolean("sharing_enabled", enabled).apply();
    }

    public void setSuggestedHighlightsBadge(boolean shown) {
        this.prefs.edit().putBoolean("suggested_highlights_badge", shown).apply();
    }

    public void setBatchInviteSent(boolean sent) {
        this.prefs.edit().putBoolean("batch_invite_sent", sent).apply();
    }

    public void setMessageRepliesSetting(String setting) {
        this.prefs.edit().putString("message_replies_setting", setting).apply();
    }

    public void setPendingCaptureData(String data) {
        this.prefs.edit().putString("pending_capture_data", data).apply();
    }

    public void setLastSurface(String surface) {
        this.prefs.edit().putString("last_surface", surface).apply();
    }

    public void setStoryFlag(boolean flag) {
        this.prefs.edit().putBoolean("story_flag", flag).apply();
    }

    public void setShowBookOptionSpinner(boolean show) {
        this.prefs.edit().putBoolean("show_book_option_spinner", show).apply();
    }

    public int getSessionCount() {
        return this.prefs.getInt("reel_viewer_enter_react_tooltip_session_count", 0);
    }

    public int getLastVersion() {
        return this.prefs.getInt("reel_viewer_enter_react_tooltip_last_version", 0);
    }
}
