package app.ui;

// Where an overflow dialog was opened from.
public enum OverflowSource {
    POST,
    PROFILE
}
