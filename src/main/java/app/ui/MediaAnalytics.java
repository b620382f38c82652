/*
 * Writes one info-level log line per report action, action first and module last; this form adds
 * the media type.
 */
package app.ui;

import android.util.Log;

/** Logs the report actions taken on posts and broadcasts. */
public final class MediaAnalytics {
    private static final String TAG = "MediaAnalytics";

    private MediaAnalytics() {
    }

    public static void logReportAction(Object module, String mediaId, Object mediaType, String userId, Object action) {
        Log.i(TAG, action + " media=" + mediaId + " type=" + mediaType + " user=" + userId + " module=" + module);
    }

    /**
     * Form for items without a media type, such as broadcasts.
     */
    public static void logReportAction(Object module, String itemId, String userId, Object action) {
        Log.i(TAG, action + " item=" + itemId + " user=" + userId + " module=" + module);
    }
}
