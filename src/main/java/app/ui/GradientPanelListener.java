package app.ui;

// The text mode as the gradient panel's editor host: the caption's backdrop, whether the text is being edited, and the camera.
public final class GradientPanelListener extends TextEditorHost {
    public final TextToCamOverlay overlay;

    public GradientPanelListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
        this.textController = new TextModeController(overlay.editTextContainer);
    }

    @Override
    public boolean hasActiveEditor() {
        return this.overlay.isActive();
    }

    @Override
    public void switchCamera() {
        // As the camera's own switch button does.
        this.overlay.cameraController.viewController.tryStartCapture();
    }
}
