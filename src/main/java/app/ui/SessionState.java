package app.ui;

// The signed-in account's state the gallery screens read: its numeric user id.
public final class SessionState {
    public static final SessionState current = new SessionState();

    public int userId;
}
