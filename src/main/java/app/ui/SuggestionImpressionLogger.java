package app.ui;

// Logs that a feed suggestions carousel was seen, with how many of its cards were in view.
public final class SuggestionImpressionLogger {
    public final AnalyticsModule module;
    public final UserSession userSession;

    public SuggestionImpressionLogger(AnalyticsModule module, UserSession userSession) {
        this.module = module;
        this.userSession = userSession;
    }

    public void logImpression(String unitId, int firstVisible, int lastVisible) {
        InviteLogEvent.IMPRESSION.create(this.module, this.userSession).addString("unit_id", unitId).addInt("first_visible_position", firstVisible).addInt("last_visible_position", lastVisible).log();
    }
}
