/*
 * Writes performance marker events to the Android debug log under the tag Perf. It logs starts,
 * named points, ends with either a result or an instance key and action id, events and extras on a
 * trace, and the carousel state. Nothing is kept between calls, and each method formats its
 * arguments into one log line.
 */
package app.ui;

import android.util.Log;

// Stand-in for the performance marker service: markers and their points are written to the log.
public final class PerfMarkerLogger {
    /**
     * All three public names and getInstance return the same single object. The constructor is
     * private, so no other instance can be made.
     */
    public static final PerfMarkerLogger instance = new PerfMarkerLogger();
    public static final PerfMarkerLogger markers = instance;
    public static final PerfMarkerLogger perfLogger = instance;

    private PerfMarkerLogger() {
    }

    public static PerfMarkerLogger getInstance() {
        return instance;
    }

    public void markerStart(int markerId) {
        Log.d("Perf", "start " + markerId);
    }

    public void markerPoint(int markerId, String point) {
        Log.d("Perf", "point " + markerId + " " + point);
    }

    public void markerEnd(int markerId, Object result) {
        Log.d("Perf", "end " + markerId + " " + result);
    }

    /**
     * The instance key is printed after a slash, so marker 13500001 with key "a" and action 2 logs
     * "end 13500001/a 2".
     */
    public void markerEnd(int markerId, Object instanceKey, short actionId) {
        Log.d("Perf", "end " + markerId + "/" + instanceKey + " " + actionId);
    }

    public void markerPoint(int markerId, Object instanceKey, String point) {
        Log.d("Perf", "point " + markerId + "/" + instanceKey + " " + point);
    }

    public void markEvent(Object trace, String event) {
        Log.d("Perf", "event " + trace + " " + event);
    }

    public void addExtra(Object trace, String key, String value) {
        Log.d("Perf", "extra " + trace + " " + key + "=" + value);
    }

    public void logCarouselState(Object state) {
        Log.d("Perf", "carousel " + state);
    }
}
