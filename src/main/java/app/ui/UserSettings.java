package app.ui;

import java.util.WeakHashMap;

// The session's explore setting: whether a cluster feed plays its videos inline (sent with each feed request).
public final class UserSettings {
    private static final WeakHashMap<UserSession, UserSettings> SETTINGS = new WeakHashMap<>();
    public boolean enabled;

    public static synchronized UserSettings forSession(UserSession session) {
        UserSettings settings = SETTINGS.get(session);
        if (settings == null) {
            settings = new UserSettings();
            SETTINGS.put(session, settings);
        }
        return settings;
    }
}
