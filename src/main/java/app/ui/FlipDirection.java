package app.ui;

// Which way a row turns in as it flips into view.
public enum FlipDirection {
    FORWARD,
    BACKWARD
}
