package app.ui;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

// Notes when each named point of the app's start is first reached, in milliseconds since the process started.
public final class StartupMarkers {
    private static final Map<String, Long> MARKS = new LinkedHashMap<>();

    private StartupMarkers() {
    }

    public static void mark(String point) {
        mark(point, "AppStartup");
    }

    public static synchronized void mark(String point, String tracer) {
        if (!MARKS.containsKey(point)) {
            long elapsed = SystemClock.uptimeMillis() - android.os.Process.getStartUptimeMillis();
            MARKS.put(point, elapsed);
            Log.v(tracer, point + " at " + elapsed + " ms");
        }
    }
}
