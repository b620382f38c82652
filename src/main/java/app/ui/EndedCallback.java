package app.ui;

// A live reel fetched after its broadcast ended is marked stopped.
public final class EndedCallback implements NotificationCallback {
    public final LiveNotificationManager manager;

    public EndedCallback(LiveNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReelReady(ReelModel reel) {
        if (this.manager.userSession != null) {
            LiveNotificationManager.markBroadcastStopped(reel.getId(), this.manager.userSession);
        }
    }
}
