package app;

// Which way a search bar is moving: sliding in over its screen, or away.
public enum SearchMotion {
    REVEALING,
    HIDING
}
