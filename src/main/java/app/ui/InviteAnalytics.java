package app.ui;

// Logs an invitation to go live with a host: which one, and when it arrived.
public final class InviteAnalytics {
    public final BaseFragment fragment;
    public String inviteId;
    public long startTime;

    public InviteAnalytics(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static AnalyticsEventBuilder event(InviteAnalytics analytics, LiveAnalyticsEvent event) {
        return AnalyticsEventBuilder.create("ig_live_cobroadcast_" + event.getValue(), analytics.fragment)
                .addString("invite_id", analytics.inviteId)
                .addInt("elapsed_ms", android.os.SystemClock.elapsedRealtime() - analytics.startTime);
    }
}
