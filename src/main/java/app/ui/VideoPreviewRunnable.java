package app.ui;

// Plays the captured video in review once its texture container is laid out (posted by CaptureController2).
public final class VideoPreviewRunnable implements Runnable {
    public final ReelComposerPreviewController controller;
    public final QuestionResponse video;

    public VideoPreviewRunnable(ReelComposerPreviewController controller, QuestionResponse video) {
        this.controller = controller;
        this.video = video;
    }

    @Override
    public void run() {
        ReelComposerPreviewController.showVideo(this.controller, this.video);
    }
}
