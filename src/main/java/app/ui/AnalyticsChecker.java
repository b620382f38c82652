package app.ui;

import android.util.Log;

// Checks that a funnel's key event was logged with a name; one without is reported to the log.
public final class AnalyticsChecker {
    private AnalyticsChecker() {
    }

    public static void checkEvent(AnalyticsEvent event) {
        if (event.name == null || event.name.isEmpty()) {
            Log.w("AnalyticsChecker", "event without a name");
        }
    }
}
