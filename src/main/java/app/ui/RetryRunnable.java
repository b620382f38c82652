package app.ui;

// Tries the story video preview once more when the device could not preview the capture; a second failure leaves it.
public final class RetryRunnable implements Runnable {
    public final ReelComposerPreviewController controller;

    public RetryRunnable(ReelComposerPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (this.controller.playbackFailed) {
            return;
        }
        this.controller.playbackFailed = true;
        ReelComposerPreviewController.startPreview(this.controller, this.controller.cameraState.getResponse());
    }
}
