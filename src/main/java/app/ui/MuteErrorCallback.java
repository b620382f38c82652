package app.ui;

/** Hands a failed mute to the screen that asked for it. */
public final class MuteErrorCallback {
    private final MuteCallbackAdapter adapter;

    public MuteErrorCallback(MuteCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    public void onError() {
        this.adapter.onError();
    }
}
