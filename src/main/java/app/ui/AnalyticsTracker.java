package app.ui;

import android.util.Log;

// Logs the analytics marks of the feed's comment thread.
public final class AnalyticsTracker {
    public static final AnalyticsTracker tracker = new AnalyticsTracker();

    public void track() {
        Log.d("Analytics", "comment_thread_opened");
    }

    public static void log(AnalyticsEvent event, app.TrackingPriority priority) {
        event.log();
    }
}
