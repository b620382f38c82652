package app.ui;

// A comment thread screen as its composer sees it: what the composer tells it after a comment is posted, changed or removed.
public interface CommentComposerHost {
    void refreshAdapter();

    void onCommentAction(Comment comment, ApiResponse response);

    void scrollToLatest();

    void scheduleHighlight(Comment comment);

    void onCommentPosted(Comment comment);

    void onCommentIdChanged(String oldId, Comment comment);
}
