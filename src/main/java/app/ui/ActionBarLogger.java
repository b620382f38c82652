package app.ui;

import android.content.Context;

// Adds the action bar's place to an event before it is logged.
public final class ActionBarLogger {
    private ActionBarLogger() {
    }

    public static AnalyticsEventBuilder wrap(AnalyticsEventBuilder event, Context context) {
        return event.string("surface", "action_bar");
    }
}
