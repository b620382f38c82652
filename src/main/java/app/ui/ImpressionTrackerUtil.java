/*
 * Each source made here is an anonymous ImpressionSource that carries nothing but its toString
 * label, and attach only writes a log line.
 */
package app.ui;

import android.util.Log;

// Creates the impression sources of the activity feed.
public final class ImpressionTrackerUtil {
    private ImpressionTrackerUtil() {
    }

    public static ImpressionSource createTracker(final Object config) {
        return new ImpressionSource() {
            @Override
            public String toString() {
                // With config "feed" this reads tracker:feed, and a null config gives
                // tracker:null.
                return "tracker:" + config;
            }
        };
    }

    public static ImpressionSource createSessionTracker(final String sessionId) {
        return new ImpressionSource() {
            @Override
            public String toString() {
                return "session:" + sessionId;
            }
        };
    }

    public static void attach(Object fragment) {
        Log.i("ImpressionTrackerUtil", "attached " + fragment);
    }
}
