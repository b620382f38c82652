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

    public final void logDismiss(int offset) {
        createEvent(this, "invite_list_dismissed").addInt("offset", offset).log();
    }
}
