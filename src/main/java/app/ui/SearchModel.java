package app.ui;

// Step of the camera flow a music search is opened from.
public enum SearchModel {
    PRE_CAPTURE,
    POST_CAPTURE
}
