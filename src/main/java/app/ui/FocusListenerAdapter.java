package app.ui;

// The camera engine focused on a point, or failed to: the camera's focus callback hears which.
public final class FocusListenerAdapter implements CameraCallback {
    public final BroadcastInfo controller;
    public final FocusCallback callback;

    public FocusListenerAdapter(BroadcastInfo controller, FocusCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object point) {
        this.callback.onFocusChanged(true);
    }

    @Override
    public final void onError(Exception exception) {
        this.callback.onFocusChanged(false);
    }
}
