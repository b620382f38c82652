package app.ui;

// The live viewer's heart button: each tap is logged as a like of the broadcast.
public final class ViewerButtonClickListener extends ButtonClickListener {
    public final LiveViewerOverlay overlay;

    public ViewerButtonClickListener(LiveViewerOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onHeartTapped() {
        this.overlay.buttonsContainer.buildEvent("like").send();
    }
}
