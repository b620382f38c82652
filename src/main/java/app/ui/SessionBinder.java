package app.ui;

// Binds a capture preview to the session it posts for: the session keeps the latest one.
public final class SessionBinder {
    public final UserSession userSession;

    public SessionBinder(UserSession userSession) {
        this.userSession = userSession;
        userSession.put(SessionBinder.class, this);
    }
}
