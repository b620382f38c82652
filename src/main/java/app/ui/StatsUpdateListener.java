/*
 * StatsUpdateListener passes each comment posted in a live broadcast to the broadcaster
 * controller's buttons controller.
 */
package app.ui;

// A co-broadcaster's comment posts to the broadcast.
public final class StatsUpdateListener extends LiveActionsBase {
    public final LiveBroadcasterController controller;

    public StatsUpdateListener(LiveBroadcasterController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCommentPosted(String text) {
        this.controller.buttonsController.postComment(text);
    }
}
