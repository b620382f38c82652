package app.ui;

// Whether a video's play button shows.
public enum CollectionTouchCallback {
    SHOW,
    HIDDEN
}
