package app.ui;

// A direction a drag in the story viewer goes.
public enum ReelDragDirection {
    BACKWARD,
    FORWARD,
    DOWN
}
