package app.ui;

// What the pinned comment became at a moment of a replay: this comment pinned, or none (unpinned).
public final class PinnedCommentEntry {
    public final PinAction action;
    public final CommentModel comment;

    public PinnedCommentEntry(PinAction action, CommentModel comment) {
        this.action = action;
        this.comment = comment;
    }
}
