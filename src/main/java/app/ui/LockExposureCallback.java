package app.ui;

// The camera engine locked the exposure: its caller hears so. A failure reaches it too.
public final class LockExposureCallback extends ForwardingCameraCallback {
    public LockExposureCallback(BroadcastInfo controller, FlashCallback callback) {
        super(controller, callback, "exposure lock");
    }
}
