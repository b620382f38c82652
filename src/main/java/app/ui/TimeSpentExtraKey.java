package app.ui;

// The names of the values that time spent events carry.
public enum TimeSpentExtraKey {
    PREVIOUS_REMINDER_SECONDS("previous_reminder_seconds");

    private final String key;

    TimeSpentExtraKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
