package app.ui;

// Told by an editing tool when the filter it edits has changed, so the preview is drawn again.
public interface EditCallback {
    void requestRender();
}
