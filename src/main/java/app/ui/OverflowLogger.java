package app.ui;

// Logs an overflow menu step for the user it is about.
public final class OverflowLogger {
    private OverflowLogger() {
    }

    public static void log(AnalyticsModule module, OverflowEvent event, User user, String mediaId, String source) {
        AnalyticsEventBuilder.create("ig_overflow_" + event.name().toLowerCase(), module)
                .addParam("target_id", user != null ? user.getId() : null).addParam("m_pk", mediaId).addParam("source", source).log();
    }
}
