package app.ui;

// Which whitespace a TrimTextWatcher removes while the user types.
public enum TrimMode {
    TRIM_BEGINNING
}
