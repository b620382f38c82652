package app.ui;

import android.util.Log;

/** Logs named analytics events of the settings screens. */
public final class SettingsEventLogger {
    private static final String TAG = "EventLogger";

    private SettingsEventLogger() {
    }

    public static void log(String eventName) {
        Log.i(TAG, eventName);
    }

    public static void logEvent(String eventName) {
        log(eventName);
    }
}
