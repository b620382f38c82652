/*
 * Each method builds one line and writes it to the Android log at info level under a single tag.
 * Nothing is kept or returned, so the call order does not matter.
 */
package app.ui;

import android.util.Log;

// Logs feed load, refresh, click, scroll and impression events.
public final class FeedLoadLogger {
    private static final String TAG = "FeedLoadLogger";

    private FeedLoadLogger() {
    }

    public static void logLoad(Object module, long durationMs, boolean fromCache) {
        // String concatenation calls toString on each argument; a null module prints "null" rather
        // than throwing.
        Log.i(TAG, "feed_load module=" + module + " duration=" + durationMs + " cached=" + fromCache);
    }

    public static void logFeedLoad(Object module, long durationMs, boolean fromCache) {
        // Produces the same log line as logLoad.
        logLoad(module, durationMs, fromCache);
    }

    public static void logRefresh(Object module, String sessionId, Object context) {
        Log.i(TAG, "feed_refresh module=" + module + " session=" + sessionId + " context=" + context);
    }

    public static void logClick(Object module, Object session, String event, FeedItem item, boolean explore, int row, int column, Object sink) {
        // A null item logs media=null instead of throwing.
        Log.i(TAG, event + " media=" + (item == null ? null : item.getId()) + " row=" + row + " column=" + column);
    }

    public static void logImpression(Object module, String sessionId, String event, FeedItem item, boolean forced, int scrollDepth, int position, Object context) {
        // Only the event, session id, media id, forced flag, depth and position go into the line.
        Log.i(TAG, event + " session=" + sessionId + " media=" + (item == null ? null : item.getId()) + " forced=" + forced + " depth=" + scrollDepth + " position=" + position);
    }

    public static void logReelImpression(Object module, String sessionId, String event, Object channel, int scrollDepth, int position, Object context) {
        Log.i(TAG, event + " session=" + sessionId + " channel=" + channel + " depth=" + scrollDepth + " position=" + position);
    }

    public static void logFirstScroll(Object module, String sessionId) {
        Log.i(TAG, "feed_first_scroll module=" + module + " session=" + sessionId);
    }
}
