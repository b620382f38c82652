package app.ui;

/** Told of the mention suggestions: a user picked, a row long-pressed, the list updated. */
public interface TaggingCallback {
    boolean onItemLongClicked(TaggingItem entry);

    void onSuggestionsUpdated();

    void onUserSelected(User user);
}
