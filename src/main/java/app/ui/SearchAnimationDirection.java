package app.ui;

// Whether a search bar is opening or closing.
public enum SearchAnimationDirection {
    REVEALING,
    HIDING
}
