package app.ui;

/** Posted on the event bus when a user logs in. */
public class LoginEvent2 {
    public final UserSession session;

    public LoginEvent2(UserSession session) {
        this.session = session;
    }
}
