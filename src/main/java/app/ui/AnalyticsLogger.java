/*
 * Uploads events either directly with a chosen priority, or stamped with a module and the
 * session's user id at regular priority.
 */
package app.ui;

// Sends analytics events, on their own or for a session and module.
public final class AnalyticsLogger {
    public static final AnalyticsLogger instance = new AnalyticsLogger();

    public static AnalyticsLogger getInstance() {
        return instance;
    }

    public static void log(AnalyticsEvent event, AnalyticsPriority priority) {
        AnalyticsUploader.upload(event, priority);
    }

    public void log(UserSession userSession, String module, AnalyticsEvent event) {
        // Module and pk replace any values already stored under those keys. pk is added only when
        // both the session and its user id are non-null.
        event.put("module", module);
        if (userSession != null && userSession.getUserId() != null) {
            event.put("pk", userSession.getUserId());
        }
        log(event, AnalyticsPriority.REGULAR);
    }
}
