package app.ui;

// The module the live notification banner's events are logged under.
public final class PostResponseListener implements AnalyticsModule {
    public final LiveNotificationManager manager;

    public PostResponseListener(LiveNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public String getModuleName() {
        return "live_notification_bar";
    }
}
