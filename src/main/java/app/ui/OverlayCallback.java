package app.ui;

// The live viewer's comment bar: a comment the viewer writes is posted to the broadcast, and its options button opens the live's menu. As the overlay's source of the
// broadcast's status, it hands the status to the viewer's state machine.
public final class OverlayCallback extends LiveActionsBase implements ViewerActions {
    public final LiveViewerOverlay overlay;
    public final LiveCobroadcastController controller;

    public OverlayCallback(LiveViewerOverlay overlay) {
        this.overlay = overlay;
        this.controller = null;
    }

    public OverlayCallback(LiveCobroadcastController controller) {
        this.overlay = null;
        this.controller = controller;
    }

    // The live page's options button opens the live video's menu (report, show less) in its story viewer.
    @Override
    public void onOptionsTapped() {
        com.dalnera.reels.fragment.ReelViewerFragment viewer = this.overlay.primaryReelFragment;
        viewer.showItemOptions(viewer.currentReel, viewer.currentReel.getCurrentItem());
    }

    @Override
    public void onCommentPosted(String text) {
        this.overlay.buttonsContainer.postComment(text);
    }

    @Override
    public void onNetworkState(BroadcastStatus status) {
        if (this.controller != null && LiveCobroadcastController.isLiveActive(this.controller)) {
            this.controller.stateTracker.onNetworkState(status);
        }
    }
}
