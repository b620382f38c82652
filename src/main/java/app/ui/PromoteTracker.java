/*
 * Static helpers that each build and log one analytics event in the promote category.
 */
package app.ui;

// Logs where the user entered promotions, or the promote flow, from.
public final class PromoteTracker {
    private PromoteTracker() {
    }

    public static void logPromoteEntry(String entryPoint) {
        AnalyticsEventBuilder.createWithCategory("promote_entry", "promote").addString("entry_point", entryPoint).log();
    }

    public static void logEntryPointTap(String entryPoint, String fbUserId, String mediaPk) {
        // Uses the shared waterfall id from PromoteAnalytics, so the id is null until
        // startWaterfall has run at least once.
        PromoteAnalytics.BOOST_POSTS_TAP_ENTRY_POINT.newEvent().addExtra("entry_point", entryPoint).addExtra("fb_user_id", fbUserId)
                .addExtra("m_pk", mediaPk).log();
    }

    /**
     * Records a failed promote request with its entry point and the reason text.
     */
    public static void logRequestError(String entryPoint, String reason) {
        AnalyticsEventBuilder.createWithCategory("promote_request_error", "promote").addString("entry_point", entryPoint)
                .addString("error", reason).log();
    }
}
