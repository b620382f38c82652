package app.ui;

// A moment after capture is ready again, the preview's swipe hint shows when it applies.
public final class PostCaptureRunnable implements Runnable {
    public final CameraViewController controller;

    public PostCaptureRunnable(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (CameraViewController.shouldShowSwipeHint(this.controller) && this.controller.previewCallback.hintView != null) {
            this.controller.previewCallback.hintView.setState(true, 0, 0);
        }
    }
}
