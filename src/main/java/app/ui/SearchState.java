package app.ui;

// State of a search screen.
public enum SearchState {
    NULL_STATE,
    LOADING,
    LOADED,
    RESULTS,
    NEEDS_RETRY,
    HIDDEN,
    REVEALED
}
