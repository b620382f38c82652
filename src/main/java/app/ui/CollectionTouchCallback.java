package app.ui;

// Whether a video row's play button shows over its cover.
public enum CollectionTouchCallback {
    SHOW,
    HIDDEN
}
