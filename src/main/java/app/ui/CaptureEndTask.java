package app.ui;

// A capture with callbacks ended: the caller's end callback hears its result. A failure reaches it too.
public final class CaptureEndTask extends ForwardingCameraCallback {
    public CaptureEndTask(BroadcastInfo controller, FlashCallback callback) {
        super(controller, callback, "capture end");
    }
}
