package app.ui;

// The editing session's holder: finds a user's session by id and names the filter the session's items start from.
public final class SessionHolder {
    private static final SessionHolder INSTANCE = new SessionHolder();

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public UserSession forUser(String userId) {
        for (UserSession session : SessionFactory.getSessions()) {
            if (session.getUserId() != null && session.getUserId().equals(userId)) {
                return session;
            }
        }
        return null;
    }

    public FilterDescriptor getCurrentItem() {
        return FilterFactory.get().getDefaultFilter();
    }
}
