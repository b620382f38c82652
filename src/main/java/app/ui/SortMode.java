package app.ui;

// Order of a location or hashtag feed.
public enum SortMode {
    TOP,
    RECENT,
    UNSPECIFIED,
    PLACES
}
