package app.ui;

// Motion state of a snapping scroll view.
public enum ScrollState {
    IDLE,
    DRAGGING,
    SETTLING
}
