package app.ui;

// The answer to a live broadcast's info request: its reel (of the broadcast the answer describes) is cached and handed on;
// an ended broadcast's reel is marked stopped first.
public final class BroadcastFetchListener extends RequestCallback<BroadcastInfoResponse> {
    public final LiveNotificationManager manager;
    public final UserSession session;
    public final boolean ended;
    public final NotificationCallback callback;

    public BroadcastFetchListener(LiveNotificationManager manager, UserSession session, boolean ended, NotificationCallback callback) {
        this.manager = manager;
        this.session = session;
        this.ended = ended;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BroadcastInfoResponse response) {
        if (response.broadcast == null || this.manager.userSession == null) {
            return;
        }
        ReelModel reel = ApiClient.instance.forSession(this.session).reelForBroadcast(response.broadcast);
        if (this.ended && !reel.broadcastState.status.isEnded()) {
            reel.broadcastState.status = BroadcastStatus.STOPPED;
        }
        LiveNotificationManager.queueNotification(this.manager, reel, this.callback);
    }
}
