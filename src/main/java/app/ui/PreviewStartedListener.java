package app.ui;

// Told when a device camera's preview starts.
public interface PreviewStartedListener {
    void onPreviewStarted();
}
