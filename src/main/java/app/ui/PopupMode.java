package app.ui;

// What a popup shows: its text, or a view its builder hands it.
public enum PopupMode {
    TEXT,
    WITH_CUSTOM_VIEW
}
