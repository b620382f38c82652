package app.ui;

// A comment kept in the session's queue of comments waiting to be posted.
public final class CommentWrapper {
    public final Comment comment;

    public CommentWrapper(Comment comment) {
        this.comment = comment;
    }
}
