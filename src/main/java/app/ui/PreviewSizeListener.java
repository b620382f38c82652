package app.ui;

// Told the size a device camera's preview was opened at.
public interface PreviewSizeListener {
    void onPreviewSizeChanged(int width, int height);
}
