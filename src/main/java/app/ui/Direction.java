package app.ui;

/** A swipe or scroll direction. */
public enum Direction {
    DOWN
}
