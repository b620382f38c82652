/*
 * Wraps the per-user UserPrefs for camera and carousel reads. Both get and getInstance build a new
 * wrapper on each call, but the UserPrefs beneath is cached per user id, so every wrapper for one
 * user reads the same stored values.
 */
package app.ui;

import android.content.SharedPreferences;

// The camera and nux choices a user made, kept in the user's preferences.
public final class UserPreferences {
    private final UserPrefs prefs;
    public final SharedPreferences preferences;

    private UserPreferences(UserPrefs prefs) {
        this.prefs = prefs;
        this.preferences = prefs.prefs;
    }

    public static UserPreferences get(UserSession session) {
        return new UserPreferences(UserPrefs.getInstance(session));
    }

    public static UserPreferences getInstance(UserSession session) {
        return get(session);
    }

    public boolean prefersFrontCamera() {
        return this.prefs.prefs.getBoolean("camera_facing_front", false);
    }

    public int getCarouselBumpingNuxCount() {
        return this.prefs.prefs.getInt("carousel_bumping_nux_count", 0);
    }
}
