package app.ui;

/** The state of a feed load. */
public enum LoadState {
    NOT_FINISHED,
    LOADING,
    LOADED,
    NEEDS_RETRY,
    FAILED,
    SKIPPED
}
