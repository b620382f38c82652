/*
 * Lazily opens one private preferences file named app_prefs through the app-wide context and hands
 * it out, and get, instance and getInstance all return that same holder.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

// Holds the app's shared preferences file.
public final class SharedPrefsHolder {
    private static SharedPrefsHolder instance;
    public final SharedPreferences prefs;

    private SharedPrefsHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Synchronized so two first callers cannot open two holders; AppContext.context must already
     * be set when this first runs.
     */
    public static synchronized SharedPrefsHolder getInstance() {
        if (instance == null) {
            instance = new SharedPrefsHolder(AppContext.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public static SharedPrefsHolder get() {
        return getInstance();
    }

    public static SharedPrefsHolder instance() {
        return getInstance();
    }

    public SharedPreferences getPrefs() {
        return this.prefs;
    }

    public boolean isLiveSoundMuted() {
        return this.prefs.getBoolean("live_sound_muted", false);
    }
}
