package app.ui;

// Told what the sticker tray's search bar does: opened, typed in, closed. Sections name these steps differently; each name hands on to the next.
public interface SearchBarListener {
    default void onSearchStarted() {
        onSearchFocused();
    }

    default void onSearchFocused() {
    }

    default void onSearchTextChanged(String query) {
        onSearchQueryChanged(query);
    }

    default void onSearchQueryChanged(String query) {
    }

    default void onSearchClosed() {
        onSearchCancelled();
    }

    default void onSearchCancelled() {
    }
}
