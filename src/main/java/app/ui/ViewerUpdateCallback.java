package app.ui;

import java.util.Set;

// A fetched live reel gets its guests, then a live-with banner if the follow filter lets it.
public final class ViewerUpdateCallback implements NotificationCallback {
    public final LiveNotificationManager manager;
    public final boolean notify;
    public final Set guests;

    public ViewerUpdateCallback(LiveNotificationManager manager, boolean notify, Set guests) {
        this.manager = manager;
        this.notify = notify;
        this.guests = guests;
    }

    @Override
    public void onReelReady(ReelModel reel) {
        reel.broadcastState.guests.clear();
        reel.broadcastState.guests.addAll(this.guests);
        LiveNotificationManager.notifyIfEligible(this.manager, reel, this.notify, this.guests);
    }
}
