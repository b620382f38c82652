package app.ui;

// Logs which cards of a suggestion carousel are in view once the user stops scrolling it.
public final class SuggestionImpressionLogger {
    private final AnalyticsModule module;
    private final UserSession session;

    public SuggestionImpressionLogger(AnalyticsModule module, UserSession session) {
        this.module = module;
        this.session = session;
    }

    public final void logViewport(int firstPosition, int lastPosition, int count) {
        AnalyticsEventBuilder.create("suggestion_carousel_viewport", this.module)
            .put("first_position", firstPosition).put("last_position", lastPosition)
            .put("count", count).put("user_id", this.session.userId).log();
    }
}
