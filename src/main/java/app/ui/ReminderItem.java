package app.ui;

// A reminder row of the activity feed asking a business account to finish its conversion.
public final class ReminderItem {
    public final String message;

    public ReminderItem(String message) {
        this.message = message;
    }
}
