package app.ui;

// Whether a story capture makes one media item or several.
public enum CaptureFlow {
    SINGLE_MEDIA,
    MULTI_MEDIA
}
