package app.ui;

/** The profile menu's accept of a user's message requests: the loading dialog shows while it is sent. */
public final class DirectAcceptCallback {
    public final ProfileOptionListener owner;

    public DirectAcceptCallback(ProfileOptionListener owner) {
        this.owner = owner;
    }

    public void onStart() {
        this.owner.owner.loadingDialog.show();
    }
}
