package app.ui;

// Stand-in: the linked network's sign-in service is not rebuilt, so no account holds an access token for it. The app's
// own session ids are its signed-in sessions' (UserSession.getSessionId).
public final class AccessTokenHelper {
    private AccessTokenHelper() {
    }

    public static String getAccessToken(String userId) {
        return null;
    }

    // The session id of the signed-in account with this user id, or null when it isn't signed in.
    public static String getSessionId(String userId) {
        UserSession session = SessionHolder.getInstance().forUser(userId);
        return session == null ? null : session.getSessionId();
    }

    // The user whose signed-in session has this id.
    public static String getUserId(String sessionId) {
        for (UserSession session : SessionFactory.getSessions()) {
            if (sessionId.equals(session.getSessionId())) {
                return session.userId;
            }
        }
        return null;
    }
}
