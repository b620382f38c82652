package app.ui;

// Order comments are loaded in.
public enum SortOrder {
    NOT_SET,
    NEWEST,
    POPULAR
}
