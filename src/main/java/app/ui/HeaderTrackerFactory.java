package app.ui;

import android.content.Context;

// Makes a feed's post header tracker.
public final class HeaderTrackerFactory {
    private HeaderTrackerFactory() {
    }

    public static HeaderTracker create(Context context, AnalyticsModule module) {
        return new HeaderTracker(context, module);
    }
}
