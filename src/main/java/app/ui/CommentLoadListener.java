package app.ui;

// Told how a load of a post's comments ends.
public interface CommentLoadListener {
    void onCommentsLoaded(Media media, CommentLoadType type);

    void onCommentsFailed(CommentLoadType type);
}
