package app.ui;

// Holds the recipient picker's current selection.
public final class RecipientSelectionHolder {
    public final RecipientSelection selection = new RecipientSelection();
}
