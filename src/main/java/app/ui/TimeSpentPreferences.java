package app.ui;

// The account's daily reminder, in seconds of use a day; 0 is no reminder.
public final class TimeSpentPreferences {
    private static final String REMINDER_SECONDS = "time_spent_reminder_seconds";

    public static long getReminderSeconds(UserSession session) {
        return UserPrefs.getInstance(session).prefs.getLong(REMINDER_SECONDS, 0L);
    }

    public static void setReminderSeconds(UserSession session, long seconds) {
        UserPrefs.getInstance(session).prefs.edit().putLong(REMINDER_SECONDS, seconds).apply();
    }
}
