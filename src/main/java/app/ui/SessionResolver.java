package app.ui;

import android.os.Bundle;

/** Hands a session on to a screen through its arguments, under the key SessionFactory reads. */
public final class SessionResolver {
    private SessionResolver() {
    }

    public static void putSession(UserSession session, Bundle bundle) {
        bundle.putString(SessionFactory.USER_ID_KEY, session.userId);
    }

    public static String getUserId(UserSession session) {
        return session == null ? null : session.userId;
    }

    /** The session a link or screen runs as: the one given. */
    public static UserSession resolve(UserSession session) {
        return session;
    }
}
