package app.ui;

// On the legacy engine's thread: the device camera takes a picture, which reaches the camera's caller on the main thread.
public final class TakePictureTask implements Runnable {
    public final BroadcastInfo controller;
    public final FlashCallback callback;

    public TakePictureTask(BroadcastInfo controller, FlashCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CameraCore core = CameraCore.instance;
        core.deliver(new PictureCallback(this.controller, this.callback), core.takeBitmap());
    }
}
