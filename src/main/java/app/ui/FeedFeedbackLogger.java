package app.ui;

// Logs feedback given on a feed post, such as "see fewer posts like this".
public final class FeedFeedbackLogger {
    private FeedFeedbackLogger() {
    }

    public static void logSeeFewer(UserSession session, AnalyticsModule module, FeedbackSource source, Media media, FeedbackTarget target, String sessionId, Object sourceClass, int position) {
        AnalyticsEventBuilder.create("ig_feed_see_fewer", module).addParam("source", source.name()).addParam("target", target.name())
                .addParam("m_pk", media.getPk()).addParam("session_id", sessionId).addParamInt("position", position).log();
    }
}
