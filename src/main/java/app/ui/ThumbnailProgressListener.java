package app.ui;

// Told where a scrubbed video stands, to show the preview frame of that point.
public interface ThumbnailProgressListener {
    void onProgress(int progress, int max);
}
