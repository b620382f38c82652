package app.ui;

public enum Direction {
    DOWN
}
