package app.ui;

/** Whether the account's contacts are kept in sync with its linked social account: a per-user setting. */
public final class ContactSyncSetting {
    private static final String KEY = "contact_sync_enabled";

    private ContactSyncSetting() {
    }

    public static boolean isSyncEnabled(UserSession session) {
        return UserPrefs.forUser(session).prefs.getBoolean(KEY, false);
    }

    public static void setSyncEnabled(UserSession session, boolean enabled) {
        UserPrefs.forUser(session).prefs.edit().putBoolean(KEY, enabled).apply();
    }
}
