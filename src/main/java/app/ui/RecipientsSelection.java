package app.ui;

// Told when a recipient row is ticked or unticked.
public interface RecipientsSelection {
    void onRecipientToggled(RecipientRowItem item);
}
