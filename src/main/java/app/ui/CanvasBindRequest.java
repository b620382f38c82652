package app.ui;

// Asks for the canvas of one id to be bound into its screen once its data is ready.
public final class CanvasBindRequest {
    public final String canvasId;

    public CanvasBindRequest(String canvasId) {
        this.canvasId = canvasId;
    }
}
