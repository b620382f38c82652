package app.ui;

// What a host's broadcast draws on: the account, the device's media, its analytics and the capture session.
public final class BroadcastDataSource {
    public final UserSession session;
    public final MediaDataSource mediaSource;
    public final LiveBroadcastLogger analytics;
    public final AnalyticsSession analyticsSession;
    public final BroadcastCallbacks callbacks;
    public LiveWithViewHolder viewHolder;

    public BroadcastDataSource(UserSession session, MediaDataSource mediaSource, LiveBroadcastLogger analytics, AnalyticsSession analyticsSession,
            BroadcastCallbacks callbacks) {
        this.session = session;
        this.mediaSource = mediaSource;
        this.analytics = analytics;
        this.analyticsSession = analyticsSession;
        this.callbacks = callbacks;
    }
}
