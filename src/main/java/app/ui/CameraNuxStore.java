/*
 * Wraps the session user's preferences; get builds a fresh store on every call. markMqButtonSeen
 * sets a fixed flag and uses apply, so the write happens asynchronously without blocking the
 * caller.
 */
package app.ui;

// Remembers per user which camera first-use hints were seen.
public final class CameraNuxStore {
    public final UserPrefs prefs;

    private CameraNuxStore(UserPrefs prefs) {
        this.prefs = prefs;
    }

    public static CameraNuxStore get(UserSession session) {
        return new CameraNuxStore(UserPrefs.forUser(session));
    }

    public final void markMqButtonSeen() {
        this.prefs.sharedPrefs.edit().putBoolean("camera_mq_button_seen", true).apply();
    }
}
