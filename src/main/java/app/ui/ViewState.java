package app.ui;

// The state a screen's content overlay shows: loading, loaded or failed.
public enum ViewState {
    LOADING,
    SUCCESS,
    FAILED
}
