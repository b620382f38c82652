package app.ui;

// The live viewer's comment bar: a comment the viewer writes is posted to the broadcast. As the overlay's source of the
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
