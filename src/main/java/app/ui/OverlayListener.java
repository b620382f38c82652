package app.ui;

// Keeps the comment list at its newest entry while the overlay shows.
public final class OverlayListener {
    public final LiveCommentController controller;

    public OverlayListener(LiveCommentController controller) {
        this.controller = controller;
    }

    public final void onShown() {
        this.controller.keepAtNewest();
    }
}
