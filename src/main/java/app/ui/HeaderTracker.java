package app.ui;

import android.content.Context;

// Logs the impressions of a feed's post headers for the feed's screen.
public final class HeaderTracker {
    public final Context context;
    public final AnalyticsModule module;

    public HeaderTracker(Context context, AnalyticsModule module) {
        this.context = context;
        this.module = module;
    }
}
