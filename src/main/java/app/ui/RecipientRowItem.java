package app.ui;

// One user in a recipient picker: the names shown and whether the user is ticked.
public final class RecipientRowItem {
    public final User recipient;
    public final String username;
    public final String subtitle;
    public boolean selected;

    public RecipientRowItem(User recipient, String username, String subtitle, boolean selected) {
        this.recipient = recipient;
        this.username = username;
        this.subtitle = subtitle;
        this.selected = selected;
    }
}
