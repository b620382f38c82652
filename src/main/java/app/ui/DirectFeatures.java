package app.ui;

// Whether recipient rows show when each person was last active: the viewer's own activity status setting.
public final class DirectFeatures {
    private DirectFeatures() {
    }

    public static boolean isEnabled(UserSession session) {
        return UserPrefs.forUser(session).isPresenceEnabled();
    }
}
