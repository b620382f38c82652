package app.ui;

// The story video preview's player error listener.
public final class PlaybackErrorListener {
    public final ReelComposerPreviewController controller;

    public PlaybackErrorListener(ReelComposerPreviewController controller) {
        this.controller = controller;
    }
}
