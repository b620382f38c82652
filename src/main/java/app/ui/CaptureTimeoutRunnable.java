package app.ui;

// A capture that took longer than its timeout is given up: the shutter is usable again.
public final class CaptureTimeoutRunnable implements Runnable {
    public final CameraViewController controller;

    public CaptureTimeoutRunnable(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        CameraViewController.clearPendingCapture(this.controller);
        this.controller.shutterButton.reset();
        this.controller.setShutterEnabled(true);
    }
}
