/*
 * Sessions live in one map keyed by user id. The map is filled by create and read back by
 * fromArguments, which the three other readers call, so every map access goes through a
 * synchronized method.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Makes user sessions and finds the one a screen's arguments name by user id.
public final class SessionFactory {
    public static final String USER_ID_KEY = "IgSessionManager.USER_ID";
    /**
     * A later session for the same user id replaces the earlier one, and nothing here removes
     * entries.
     */
    private static final Map<String, UserSession> SESSIONS = new HashMap<>();

    private SessionFactory() {
    }

    public static synchronized UserSession create(Context context, User user, Object flags, boolean restored) {
        UserSession session = new UserSession(user, user.getAccessToken());
        SESSIONS.put(session.getUserId(), session);
        return session;
    }

    public static synchronized List<UserSession> getSessions() {
        // Returns a copy, so a caller can iterate it while another thread creates a session.
        return new ArrayList<>(SESSIONS.values());
    }

    public static synchronized UserSession fromArguments(Bundle arguments) {
        // Null arguments, a missing user id key, and an id with no created session all give null.
        if (arguments == null) {
            return null;
        }
        String userId = arguments.getString(USER_ID_KEY);
        return userId == null ? null : SESSIONS.get(userId);
    }

    public static UserSession fromBundle(Bundle bundle) {
        return fromArguments(bundle);
    }

    public static UserSession getSession(Bundle bundle) {
        return fromArguments(bundle);
    }

    public static UserSession parse(Bundle bundle) {
        return fromArguments(bundle);
    }
}
