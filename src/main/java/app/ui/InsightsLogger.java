/*
 * Two static methods each build one analytics event named instagram_insights under the given entry
 * point, add string fields to it and log it at once; the class holds no state.
 */
package app.ui;

// Logs the insights and business tools events.
public final class InsightsLogger {
    private InsightsLogger() {
    }

    public static void log(String component, String entryPoint, String action, String fbUserId) {
        AnalyticsEvent.create("instagram_insights", entryPoint)
                .addString("component", component)
                .addString("entry_point", entryPoint)
                .addString("action", action)
                .addString("fb_user_id", fbUserId)
                .log();
    }

    /**
     * Unlike log, this also sends error_message and sends the id as user_id rather than
     * fb_user_id.
     */
    public static void logEvent(String entryPoint, String action, String component, String errorMessage, String userId) {
        AnalyticsEvent.create("instagram_insights", entryPoint)
                .addString("entry_point", entryPoint)
                .addString("action", action)
                .addString("component", component)
                .addString("error_message", errorMessage)
                .addString("user_id", userId)
                .log();
    }
}
