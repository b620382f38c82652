package app.ui;

// On the main thread: hands a processed capture to the quick capture screen.
public final class MediaDeliveryRunnable implements Runnable {
    public final QuickCaptureController quickCaptureController;
    public final QuestionResponse media;

    public MediaDeliveryRunnable(QuickCaptureController quickCaptureController, QuestionResponse media) {
        this.quickCaptureController = quickCaptureController;
        this.media = media;
    }

    @Override
    public void run() {
        this.quickCaptureController.onMediaCaptured(this.media);
    }
}
