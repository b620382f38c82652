package app.ui;

// What the home feed's comment moderation sheet acts for: the session whose options it offers on comments.
public final class CommentModerationProvider {
    public final UserSession session;

    public CommentModerationProvider(UserSession session) {
        this.session = session;
    }
}
