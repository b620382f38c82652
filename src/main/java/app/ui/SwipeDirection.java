package app.ui;

// Which way the canvas footer's fade runs.
public enum SwipeDirection {
    UP,
    DOWN
}
