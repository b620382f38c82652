package app.ui;

// Stand-in for the linked network's login session: that sign-in is not available here, so no one is ever logged in.
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public String getFacebookName() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getCurrentUserId() {
        return null;
    }

    public String getAccessToken() {
        return null;
    }
}
