package app.ui;

import android.util.Log;

// Stand-in for the performance marker service: markers and their points are written to the log.
public final class AnalyticsLogger2 {
    public static final AnalyticsLogger2 instance = new AnalyticsLogger2();
    public static final AnalyticsLogger2 markers = instance;
    public static final AnalyticsLogger2 perfLogger = instance;

    private AnalyticsLogger2() {
    }

    public static AnalyticsLogger2 getInstance() {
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
