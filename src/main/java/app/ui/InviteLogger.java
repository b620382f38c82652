package app.ui;

// The invite contacts screen's events: each carries the screen's module and the referrer it was opened from.
public final class InviteLogger {
    public final AnalyticsModule analyticsModule;
    public final String referrer;

    public InviteLogger(AnalyticsModule analyticsModule, String referrer) {
        this.analyticsModule = analyticsModule;
        this.referrer = referrer;
    }

    public static AnalyticsEvent createEvent(InviteLogger logger, String name) {
        return AnalyticsEvent.create(name, logger.analyticsModule).addString("referrer", logger.referrer);
    }

    // An event about one person of the list: their rank in it and their id.
    public static AnalyticsEvent createEvent(InviteLogger logger, String name, int rank, String targetId) {
        return createEvent(logger, name).addInt("rank", rank).addString("target_id", targetId);
    }

    public final void logInviteSent(int rank, String targetId, UserSession session) {
        createEvent(this, "invite_sent", rank, targetId).addString("sender_id", session.userId).log();
    }

    public final void logDismiss(int offset) {
        createEvent(this, "invite_list_dismissed").addInt("offset", offset).log();
    }
}
