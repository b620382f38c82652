package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

// Whether the app offers its own updates (the about screen's app updates row), kept on the device.
public final class UpdateSettings {
    private final SharedPreferences prefs;

    private UpdateSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static UpdateSettings get(Context context) {
        return new UpdateSettings(context.getSharedPreferences("app_update_settings", Context.MODE_PRIVATE));
    }

    public boolean isAppUpdatesEnabled() {
        return this.prefs.getBoolean("app_updates_enabled", false);
    }
}
