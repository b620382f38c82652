package app.ui;

// The session a step runs in before it has one of its own: the signed-in account's.
public final class SessionProvider {
    private SessionProvider() {
    }

    public static UserSession getSession() {
        return SessionFactory.fromArguments(null);
    }
}
