package app.ui;

import android.os.SystemClock;
import android.util.Log;

// Marks the moments a screen reaches (such as being ready for input) in the log, with the time since boot.
public final class UiLogger {
    private UiLogger() {
    }

    public static void logEvent(String name, boolean success) {
        Log.i("UiLogger", name + " success=" + success + " at " + SystemClock.elapsedRealtime() + " ms");
    }
}
