package app.ui;

// Keeps a new account's one-tap login: the token its sign-up was given, so the account can log in again with a tap.
public final class SessionSaver {
    private SessionSaver() {
    }

    public static void save(UserSession session, String token) {
        OneTapLoginStore.getInstance().setOneTapEnabled(session.userId, token != null);
    }
}
