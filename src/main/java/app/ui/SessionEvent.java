package app.ui;

// A session ended (its account logged out).
public final class SessionEvent implements Event {
    public final String userId;

    public SessionEvent(String userId) {
        this.userId = userId;
    }
}
