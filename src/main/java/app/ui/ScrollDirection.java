package app.ui;

// Direction of a scroll.
public enum ScrollDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
