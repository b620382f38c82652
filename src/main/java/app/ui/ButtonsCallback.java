package app.ui;

// While the live viewer's menu is open, the comment list is held back.
public final class ButtonsCallback extends InviteListener {
    public final LiveViewerOverlay overlay;

    public ButtonsCallback(LiveViewerOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onMenuToggled(boolean closed) {
        this.overlay.buttonsContainer.actions.commentsView.commentsState.setSuppressed(!closed);
    }
}
