package app.ui;

// Where a tray section's list load stands.
public enum LoadState2 {
    NOT_LOADED,
    LOADING,
    LOADED,
    FAILED
}
