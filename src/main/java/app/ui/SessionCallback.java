package app.ui;

// The live viewer's overlay lets go of its subscriptions when the user session ends.
public final class SessionCallback implements SessionListener {
    public final LiveViewerOverlay overlay;

    public SessionCallback(LiveViewerOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onUserSessionWillEnd(boolean isSwitchingAccount) {
        this.overlay.stop();
    }
}
