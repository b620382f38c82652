package app.ui;

// A fetched live reel that the user was invited to: its banner shows.
public final class LiveInviteBannerCallback implements NotificationCallback {
    public final LiveNotificationManager manager;
    public final boolean notify;

    public LiveInviteBannerCallback(LiveNotificationManager manager, boolean notify) {
        this.manager = manager;
        this.notify = notify;
    }

    @Override
    public void onReelReady(ReelModel reel) {
        LiveNotificationManager.showLiveNotification(this.manager, reel, this.notify, null);
    }
}
