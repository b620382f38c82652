package app.ui;

// A capture with callbacks began: the caller's start callback hears it. A failure reaches it too.
public final class CaptureStartTask extends ForwardingCameraCallback {
    public CaptureStartTask(BroadcastInfo controller, FlashCallback callback) {
        super(controller, callback, "capture start");
    }
}
