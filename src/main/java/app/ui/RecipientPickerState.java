package app.ui;

// The recipient picker's state that its search results read: which targets are already picked.
public final class RecipientPickerState {
    public final RecipientSelectionHolder selectionHolder = new RecipientSelectionHolder();
}
