package app.ui;

// Where a logged event was made.
public enum LogSource {
    PROFILE
}
