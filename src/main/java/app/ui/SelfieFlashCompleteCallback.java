package app.ui;

// The screen flash is lit: the photo is taken.
public final class SelfieFlashCompleteCallback implements Runnable {
    public final CameraViewController controller;

    public SelfieFlashCompleteCallback(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.awaitingFakeSelfieFlash = false;
        this.controller.takePhotoRunnable.run();
    }
}
