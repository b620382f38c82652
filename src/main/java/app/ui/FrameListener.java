package app.ui;

// The story video preview's player frame listener.
public final class FrameListener {
    public final ReelComposerPreviewController controller;

    public FrameListener(ReelComposerPreviewController controller) {
        this.controller = controller;
    }
}
