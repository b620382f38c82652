package app.ui;

// What the suggested invites unit of the feed logs: a friend's card seen, invited or dismissed, and the unit hidden.
public enum InviteLogEvent {
    IMPRESSION("suggested_invite_impression"),
    INVITE("suggested_invite_invited"),
    DISMISS("suggested_invite_dismissed"),
    UNIT_DISMISS("suggested_invites_unit_dismissed");

    public final String eventName;

    InviteLogEvent(String eventName) {
        this.eventName = eventName;
    }

    public AnalyticsEvent create(AnalyticsModule module, UserSession userSession) {
        return AnalyticsEvent.create(this.eventName, module).addString("user_id", userSession.getUserId());
    }

    public void log(AnalyticsModule module, UserSession userSession) {
        create(module, userSession).log();
    }
}
