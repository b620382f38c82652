package app.ui;

/** What a feed list row shows: a post's header row, or any other row. */
public enum FeedRowType {
    MEDIA_HEADER,
    OTHER
}
