package app.ui;

/** Where the loading of a channel tray stands. */
public enum LoadState3 {
    LOADING,
    LOADED,
    FAILED
}
