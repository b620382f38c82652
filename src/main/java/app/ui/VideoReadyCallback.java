package app.ui;

// Starts an album video preview's playback once its player has the video ready.
public final class VideoReadyCallback implements VideoPlayer.OnReadyListener {
    public final FilterPreviewController controller;

    public VideoReadyCallback(FilterPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReady() {
        this.controller.releaseSession();
    }
}
