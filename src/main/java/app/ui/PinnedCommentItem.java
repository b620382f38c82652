package app.ui;

// A pinned comment of a replay at the moment of the live it was pinned.
public final class PinnedCommentItem {
    public final CommentModel comment;
    public final int offsetMs;

    public PinnedCommentItem(CommentModel comment, int offsetMs) {
        this.comment = comment;
        this.offsetMs = offsetMs;
    }
}
