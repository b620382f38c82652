package app.ui;

// Posted on the instruction bus once the app has switched to another account's session.
public final class SessionSwitchedEvent implements Event {
    public final String userId;

    public SessionSwitchedEvent(String userId) {
        this.userId = userId;
    }
}
