package app.ui;

// The host's camera switch button.
public final class SessionListenerImpl extends ButtonClickListener {
    public final LiveHostPanel panel;

    public SessionListenerImpl(LiveHostPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onCameraSwitchTapped() {
        if (this.panel.broadcastController != null) {
            this.panel.broadcastController.capture.switchCamera();
        }
    }
}
