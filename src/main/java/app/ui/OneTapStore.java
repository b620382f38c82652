package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers which accounts may log in again with one tap. */
public final class OneTapStore {
    private static OneTapStore instance;
    private final SharedPreferences prefs;

    private OneTapStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized OneTapStore getInstance() {
        if (instance == null) {
            instance = new OneTapStore(AppContext.context.getSharedPreferences("one_tap_login", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public void setOneTapEnabled(String userId, boolean enabled) {
        this.prefs.edit().putBoolean("user_" + userId, enabled).apply();
    }

    public boolean isOneTapEnabled(String userId) {
        return this.prefs.getBoolean("user_" + userId, false);
    }

    public boolean isEnabled() {
        for (String key : this.prefs.getAll().keySet()) {
            if (key.startsWith("user_") && this.prefs.getBoolean(key, false)) {
                return true;
            }
        }
        return false;
    }
}
