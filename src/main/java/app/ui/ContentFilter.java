package app.ui;

// Which accounts a find-friends list shows.
public enum ContentFilter {
    DEFAULT
}
