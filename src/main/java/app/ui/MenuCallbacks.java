package app.ui;

// The actions of a comment row's menu: reply, or delete the comment.
public final class MenuCallbacks {
    private final CommentThreadFragment fragment;

    public MenuCallbacks(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReply(Comment comment) {
        this.fragment.replyToComment(comment);
    }

    public final void onDelete(Comment comment) {
        this.fragment.commentActionCallbacks.onCommentRemoved(comment);
    }
}
