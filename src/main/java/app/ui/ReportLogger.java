package app.ui;

// Logs the steps of reporting a comment, an account, a post, a live video or a direct story as analytics events.
public final class ReportLogger {
    private ReportLogger() {
    }

    public static void logAction(AnalyticsModule module, String commentId, String userId, ReportAction action) {
        AnalyticsEventBuilder.create("report_comment", module).put("comment_id", commentId).put("actor_id", userId)
                .put("action", action.name().toLowerCase()).send();
    }

    public static void logUserAction(AnalyticsModule module, String reportedUserId, String userId, ReportAction action) {
        send("report_user", module, action.name(), "reported_user_id", reportedUserId, "actor_id", userId);
    }

    public static void logMediaAction(AnalyticsModule module, String mediaId, String ownerId, String userId, ReportAction action) {
        send("report_media", module, action.name(), "m_pk", mediaId, "owner_id", ownerId, "actor_id", userId);
    }

    public static void logLiveAction(AnalyticsModule module, String broadcastId, String userId, ReportAction action) {
        send("report_live", module, action.name(), "broadcast_id", broadcastId, "actor_id", userId);
    }

    public static void logDirectStoryAction(AnalyticsModule module, String threadId, String itemId, String userId, ReportAction action) {
        send("report_direct_story", module, action.name(), "thread_id", threadId, "item_id", itemId, "actor_id", userId);
    }

    public static void log(Object module, String mediaId, String username, String mediaType, String productId, ReportAction action) {
        send("report_product", module, action.name(), "m_pk", mediaId, "merchant_username", username, "media_type", mediaType, "product_id", productId);
    }

    // One report event: its name, the screen, the step and the ids it is about, as key and value pairs.
    static void send(String event, Object module, String action, String... keysAndValues) {
        AnalyticsEventBuilder builder = AnalyticsEventBuilder.create(event, module);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            builder.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        builder.put("action", action.toLowerCase()).send();
    }
}
