/*
 * Keeps open markers by int id, each with its start uptime and a text of notes: startMarker opens
 * one, markerPoint and annotateMarker append to it, and markerEnd logs the elapsed time with the
 * notes and closes it. The marker methods are synchronized on the logger. The point and event
 * loggers write single Log.v lines, and the event logger also times each event from log to end.
 */
package app.ui;

import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

/** Times performance markers from start through named points to an end action, and logs timed points and events. */
public class PerfLogger {
    private static final String TAG = "PerfLogger";
    public static final PerfLogger instance = new PerfLogger();
    public final PointLogger logger = new PointLogger();
    public final EventLogger eventLogger = new EventLogger();
    private final SparseArray<Marker> markers = new SparseArray<>();
    private boolean enabled = true;

    private static final class Marker {
        /**
         * SystemClock.uptimeMillis stops during deep sleep, so measured times leave out any time
         * the device slept.
         */
        final long start = SystemClock.uptimeMillis();
        final StringBuilder notes = new StringBuilder();
    }

    /** Logs single points of a surface's life, keyed by the surface's id. */
    public static final class PointLogger {
        public void logPoint(Object type, int id, String name) {
            Log.v(TAG, type + "#" + id + " " + name);
        }

        public void logPointWithExtra(Object type, int id, String name, Object extra) {
            Log.v(TAG, type + "#" + id + " " + name + " " + extra);
        }
    }

    /** Logs the start and end of a user-visible event. */
    public static final class EventLogger {
        private final java.util.Map<LogEvent, Long> started = new java.util.HashMap<>();

        public synchronized void log(LogEvent event, String detail, String state) {
            // Logging an event again restarts its clock.
            this.started.put(event, SystemClock.uptimeMillis());
            Log.v(TAG, event + " " + detail + " " + state);
        }

        public synchronized void logEvent(LogEvent event, Object source) {
            Log.v(TAG, event + " from " + source);
        }

        public synchronized void end(LogEvent event) {
            // The start is removed, so a second end for the same event logs nothing.
            Long start = this.started.remove(event);
            if (start != null) {
                Log.v(TAG, event + " ended after " + (SystemClock.uptimeMillis() - start) + " ms");
            }
        }
    }

    public static PerfLogger getInstance() {
        return instance;
    }

    public static void logEvent(Object event) {
        Log.v(TAG, String.valueOf(event));
    }

    /**
     * Adds the subject's text as a point on that marker, if it is open.
     */
    public static void markEvent(Object subject, int markerId) {
        instance.markerPoint(markerId, String.valueOf(subject));
    }

    public synchronized boolean isEnabled() {
        return this.enabled;
    }

    public synchronized boolean isRunning() {
        return this.markers.size() > 0;
    }

    public synchronized void startMarker(int markerId) {
        if (this.enabled) {
            // Starting an id that is already open replaces its marker, which restarts the clock
            // and drops its notes.
            this.markers.put(markerId, new Marker());
        }
    }

    public synchronized void markerPoint(int markerId, String point) {
        Marker marker = this.markers.get(markerId);
        if (marker != null) {
            // Appends " name@elapsed", so a point "load" 120 ms after start adds " load@120".
            marker.notes.append(' ').append(point).append('@').append(SystemClock.uptimeMillis() - marker.start);
        }
    }

    public synchronized void annotateMarker(int markerId, String key, String value) {
        Marker marker = this.markers.get(markerId);
        if (marker != null) {
            marker.notes.append(' ').append(key).append('=').append(value);
        }
    }

    public synchronized void markerCancel(int markerId) {
        this.markers.remove(markerId);
    }

    public synchronized void markerEnd(int markerId, int action) {
        Marker marker = this.markers.get(markerId);
        if (marker == null) {
            return;
        }
        this.markers.remove(markerId);
        // For marker 5, action 2, 300 ms and notes " load@120 k=v", this logs "marker 5 action 2
        // in 300 ms load@120 k=v"; an id with no open marker logs nothing.
        Log.v(TAG, "marker " + markerId + " action " + action + " in " + (SystemClock.uptimeMillis() - marker.start) + " ms" + marker.notes);
    }
}
