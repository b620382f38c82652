package app.ui;

/** The session a login-dependent action runs for. */
public interface LoginCallback {
    boolean isLoggedIn();
}
