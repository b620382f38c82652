package app.ui;

// Hears a playback error from the story video player's pipeline: the preview is marked failed.
public final class ErrorListener {
    public final ReelComposerPreviewController controller;

    public ErrorListener(ReelComposerPreviewController controller) {
        this.controller = controller;
    }

    public final void onError(int what, int extra) {
        this.controller.playbackFailed = true;
        Logger.error("ReelComposerPreviewController", "playback error " + what + "/" + extra);
    }
}
