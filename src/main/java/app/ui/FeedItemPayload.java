package app.ui;

// What a caption or comment row of a post binds: the comment and the layout flags of the post's comment block.
public final class FeedItemPayload {
    public final Comment comment;
    public final int flags;

    public FeedItemPayload(Comment comment, int flags) {
        this.comment = comment;
        this.flags = flags;
    }
}
