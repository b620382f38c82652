package app.ui;

// A clip of a rewind capture was recorded: the reverse capture keeps it.
public final class ReverseClipCallback implements FlashCallback, CameraCallback {
    public final ReverseCaptureController controller;

    public ReverseClipCallback(ReverseCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        this.controller.isIdle = false;
    }

    @Override
    public void onError(Exception exception) {
        this.controller.cancel();
    }
}
