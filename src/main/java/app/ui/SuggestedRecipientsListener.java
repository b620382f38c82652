package app.ui;

// Told when the suggested recipients' header action, "new group", is tapped.
public interface SuggestedRecipientsListener {
    void onNewGroup();
}
