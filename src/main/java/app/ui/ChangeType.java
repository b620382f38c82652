package app.ui;

// How a tracked model's visibility changed in a pass: it came into view, is still in view, or left it.
public enum ChangeType {
    ENTER,
    UPDATE,
    EXIT
}
