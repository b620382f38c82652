package app.ui;

// How a video slide's icon shows: hidden, shown, loading, or only the progress bar while it plays.
public enum CollectionCallback {
    HIDDEN,
    SHOWN,
    LOADING,
    PROGRESS_BAR_ONLY
}
