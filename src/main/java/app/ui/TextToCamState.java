package app.ui;

// The steps of the camera's text mode: off, hidden, shown, and editing its overlay or its text.
public enum TextToCamState {
    DISABLED,
    HIDDEN,
    REVEALED,
    EDITING_OVERLAY,
    EDITING_TEXT
}
