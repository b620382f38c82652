package app.ui;

// The story video preview's player state listener.
public final class PlaybackListener {
    public final ReelComposerPreviewController controller;

    public PlaybackListener(ReelComposerPreviewController controller) {
        this.controller = controller;
    }
}
