package app.ui;

// What happens to an invitation to go live with a host.
public enum LiveAnalyticsEvent {
    INVITE_RECEIVED,
    INVITE_ACCEPTED,
    INVITE_DECLINED,
    INVITE_EXPIRED;

    public String getValue() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
