package app.ui;

// The events of the suggested-invites unit: a friend card seen, an invite sent, a card or the whole unit dismissed.
public enum InviteLogEvent {
    IMPRESSION("invite_card_impression"),
    INVITE("invite_card_invite"),
    DISMISS("invite_card_dismiss"),
    UNIT_DISMISS("invite_unit_dismiss");

    public final String eventName;

    InviteLogEvent(String eventName) {
        this.eventName = eventName;
    }

    public final void log(AnalyticsModule module, UserSession session) {
        AnalyticsEventBuilder.create(this.eventName, module).put("user_id", session.userId).log();
    }
}
