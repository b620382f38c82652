package app.ui;

// Hears the story camera's pinch zoom while a video is previewed and zooms the preview's layout with it.
public final class PinchListener {
    public final ReelComposerPreviewController controller;

    public PinchListener(ReelComposerPreviewController controller) {
        this.controller = controller;
    }

    public final void onZoom(float zoomLevel) {
        this.controller.layoutController.zoom = zoomLevel - 1.0f;
        LayoutController.updateLayout(this.controller.layoutController);
    }
}
