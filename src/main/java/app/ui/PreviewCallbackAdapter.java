package app.ui;

// Each preview frame of the camera engine goes to the camera's frame listener.
public final class PreviewCallbackAdapter implements CameraCallback {
    public final BroadcastInfo controller;
    public final PreviewCallbackListener listener;

    public PreviewCallbackAdapter(BroadcastInfo controller, PreviewCallbackListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object frame) {
        this.listener.onPreviewFrame(frame);
    }

    @Override
    public final void onError(Exception exception) {
        SoftErrorReporter.report("PreviewCallbackAdapter", "no preview frame: " + exception);
    }
}
