package app.ui;

// Hears the story video's size from the player's pipeline and lays the preview out again.
public final class SizeListener {
    public final ReelComposerPreviewController controller;

    public SizeListener(ReelComposerPreviewController controller) {
        this.controller = controller;
    }

    public final void onVideoSizeChanged(int width, int height) {
        if (width > 0 && height > 0) {
            this.controller.previewScale = (float) width / height;
        }
        LayoutController.updateLayout(this.controller.layoutController);
    }
}
