package app.ui;

// What becomes of one comment after an action on it: a removed comment leaves the thread, a changed one is redrawn.
public final class CommentActionCallbacks {
    private final CommentThreadFragment2 fragment;

    public CommentActionCallbacks(CommentThreadFragment2 fragment) {
        this.fragment = fragment;
    }

    public final void onCommentRemoved(Comment comment) {
        CommentThreadFragment2.removeComment(this.fragment, comment);
    }

    public final void onCommentChanged(Comment comment) {
        CommentThreadFragment2.refreshCommentRow(this.fragment, comment);
    }
}
