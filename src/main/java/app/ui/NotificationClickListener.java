/*
 * On a tap, logs "live_notification_bar_tap" with the broadcast's media pk, reel id and owner id,
 * then opens the reel's viewer with PUSH_NOTIFICATION as its feed setting.
 */
package app.ui;

import android.view.View;

// A tap on a live notification banner opens the live video.
public final class NotificationClickListener implements View.OnClickListener {
    public final LiveNotificationManager manager;
    public final ReelModel reel;
    public final User owner;

    public NotificationClickListener(LiveNotificationManager manager, ReelModel reel, User owner) {
        this.manager = manager;
        this.reel = reel;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The event goes out before the viewer opens, and it reads reel.broadcastState, which must
        // be set.
        LiveNotificationManager.postBroadcastEvent(this.manager, "live_notification_bar_tap", this.reel.broadcastState.mediaPk, this.reel.getId(), this.owner.getId());
        LiveNotificationManager.openBroadcastViewer(this.manager, this.reel, FeedSettings.PUSH_NOTIFICATION);
    }
}
