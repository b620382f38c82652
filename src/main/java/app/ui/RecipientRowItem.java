package app.ui;

import com.dalnera.pendingmedia.model.PendingRecipient;

// One user in a recipient picker: the names shown and whether the user is ticked.
public final class RecipientRowItem {
    public final PendingRecipient recipient;
    public final String username;
    public final String subtitle;
    public boolean selected;

    public RecipientRowItem(PendingRecipient recipient, String username, String subtitle, boolean selected) {
        this.recipient = recipient;
        this.username = username;
        this.subtitle = subtitle;
        this.selected = selected;
    }
}
