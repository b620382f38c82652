package app.ui;

// Taps on a comment thread's rows: a tap while comments are selected, or a long press, toggles the selection; the reply link starts a reply.
public final class RowCallbacks {
    private final CommentThreadFragment fragment;

    public RowCallbacks(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCommentTapped(Comment comment) {
        if (!this.fragment.commentAdapter.getSelectedComments().isEmpty()) {
            this.fragment.toggleSelection(comment);
        }
    }

    public final void onCommentLongPressed(Comment comment) {
        if (comment.kind != EntryKind.Caption && !comment.pending) {
            this.fragment.toggleSelection(comment);
        }
    }

    public final void onReplyTapped(Comment comment) {
        this.fragment.replyToComment(comment);
    }
}
