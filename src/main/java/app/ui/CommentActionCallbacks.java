package app.ui;

// What becomes of one comment after an action on it: a removed comment leaves the thread, a changed one is redrawn.
public final class CommentActionCallbacks {
    private final CommentThreadFragment fragment;

    public CommentActionCallbacks(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCommentRemoved(Comment comment) {
        CommentThreadFragment.removeComment(this.fragment, comment);
    }

    public final void onCommentChanged(Comment comment) {
        CommentThreadFragment.refreshCommentRow(this.fragment, comment);
    }
}
