package app.ui;

// What the home feed's post moderation sheet acts for: the session whose options it offers on posts.
public final class MediaModerationProvider {
    public final UserSession session;

    public MediaModerationProvider(UserSession session) {
        this.session = session;
    }
}
