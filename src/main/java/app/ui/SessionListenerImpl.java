package app.ui;

// The host's camera switch and invite buttons: invite opens the list of people to go live with.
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

    @Override
    public final void onInviteTapped() {
        if (this.panel.broadcastController != null) {
            com.dalnera.video.live.ui.streaming.IgLiveWithInviteFragment.show(this.panel);
        }
    }
}
