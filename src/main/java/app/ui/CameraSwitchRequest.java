package app.ui;

// A camera switch asked for while the call's camera is busy: it waits on the camera's dispatcher.
public final class CameraSwitchRequest implements Event {
    public final CameraCallback callback;

    public CameraSwitchRequest(CameraCallback callback) {
        this.callback = callback;
    }
}
