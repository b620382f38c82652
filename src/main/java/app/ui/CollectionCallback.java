package app.ui;

// How a feed video's icon shows over its cover: hidden, only the progress bar, loading, or the play icon.
public enum CollectionCallback {
    HIDDEN,
    PROGRESS_BAR_ONLY,
    LOADING,
    SHOW
}
