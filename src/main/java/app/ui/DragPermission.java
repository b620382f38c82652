package app.ui;

// Whether a drag on the gallery may move its sheet: still to be decided for this gesture, allowed, or not.
public enum DragPermission {
    SHOULD_CHECK,
    ENABLED,
    DISABLED
}
