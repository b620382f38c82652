package app.ui;

// Told when a device camera's preview stops.
public interface PreviewStoppedListener {
    void onPreviewStopped();
}
