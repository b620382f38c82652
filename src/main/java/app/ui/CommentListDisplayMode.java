package app.ui;

// How a comment thread lists its comments: all of them with the post above, or only the newest.
public enum CommentListDisplayMode {
    FULL,
    COMPACT
}
