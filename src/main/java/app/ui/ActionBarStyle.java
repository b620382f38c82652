package app.ui;

// The looks an action bar can take.
public enum ActionBarStyle {
    DEFAULT,
    HIGHLIGHT,
    MODAL
}
