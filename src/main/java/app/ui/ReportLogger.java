package app.ui;

// Logs the steps of reporting a comment as analytics events.
public final class ReportLogger {
    private ReportLogger() {
    }

    public static void logAction(AnalyticsModule module, String commentId, String userId, ReportAction action) {
        AnalyticsEventBuilder.create("report_comment", module).put("comment_id", commentId).put("actor_id", userId)
                .put("action", action.name().toLowerCase()).send();
    }
}
