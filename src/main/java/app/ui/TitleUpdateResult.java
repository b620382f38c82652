package app.ui;

// How a rename of a direct thread ended.
public enum TitleUpdateResult {
    SUCCESS,
    FAIL
}
