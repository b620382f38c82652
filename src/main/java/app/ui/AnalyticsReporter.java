package app.ui;

import java.util.Map;

/** Sends a named report with its parameters to the app's analytics log. */
public final class AnalyticsReporter {
    private static final AnalyticsReporter INSTANCE = new AnalyticsReporter();

    public static AnalyticsReporter getInstance() {
        return INSTANCE;
    }

    public void report(UserSession session, String name, Map<String, String> params) {
        AnalyticsEvent event = AnalyticsEvent.create(name, "direct_inbox");
        for (Map.Entry<String, String> param : params.entrySet()) {
            event.put(param.getKey(), param.getValue());
        }
        event.log();
    }
}
