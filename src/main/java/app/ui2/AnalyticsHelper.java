package app.ui2;

import android.app.Activity;

/** Plain stand-in for the add-on's analytics service, which can't be had: it keeps the hooks' calls running. */
public class AnalyticsHelper {

    public static void startAnalytics(Activity activity) {
        Logger.error("analytics started");
    }

    public static void onStart(Activity activity) {
        Logger.error("analytics session start");
    }

    public static void onStop() {
        Logger.error("analytics session stop");
    }
}
