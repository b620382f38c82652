package app.ui;

// The co-broadcast of the host's live screen.
public final class SessionRecorder extends BroadcastListener {
    public final LiveCaptureFragment fragment;

    public SessionRecorder(LiveCaptureFragment fragment) {
        this.fragment = fragment;
        this.invitePresenter = new GuestInvitePresenter(this);
    }
}
