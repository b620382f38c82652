package app.ui;

// Hears each frame of a device camera's preview.
public interface PreviewCallbackListener {
    void onPreviewFrame(Object frame);
}
