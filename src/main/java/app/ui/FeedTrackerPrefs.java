package app.ui;

import android.content.SharedPreferences;

// The per-account preferences in which the home feed's load tracking notes a load that has not finished.
public final class FeedTrackerPrefs {
    public final SharedPreferences preferences;

    public FeedTrackerPrefs(UserSession session) {
        this.preferences = UserPrefs.getInstance(session).preferences;
    }
}
