package app.ui;

// Where a live comment list's comments are kept: the viewer's session and the comment store.
public final class CommentSource {
    public final UserSession session;
    public final CommentRepository repository;

    public CommentSource(UserSession session, CommentRepository repository) {
        this.session = session;
        this.repository = repository;
    }
}
