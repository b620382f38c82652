package app.ui;

// Where a screen's options sheet was opened from.
public enum OptionsSource {
    NOTIFICATION
}
