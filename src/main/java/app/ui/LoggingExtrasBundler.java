package app.ui;

import java.util.HashMap;

// Carries an analytics event's values to the screen it opens, in its arguments.
public final class LoggingExtrasBundler {
    private LoggingExtrasBundler() {
    }

    public static HashMap<String, Object> bundle(AnalyticsEvent event) {
        HashMap<String, Object> values = new HashMap<>(event.extras);
        values.put("module", event.module);
        return values;
    }
}
