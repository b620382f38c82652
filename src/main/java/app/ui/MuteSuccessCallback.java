package app.ui;

/** Hands a successful mute to the screen that asked for it. */
public final class MuteSuccessCallback {
    private final MuteCallbackAdapter adapter;

    public MuteSuccessCallback(MuteCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    public void onMuted(User user) {
        this.adapter.onMuted(user);
    }
}
