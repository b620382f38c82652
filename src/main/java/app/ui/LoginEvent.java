package app.ui;

// Posted when an account signs in.
public final class LoginEvent implements Event {
    public final UserSession session;

    public LoginEvent(UserSession session) {
        this.session = session;
    }
}
