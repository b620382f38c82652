package app.ui;

// Told what a search field does.
public interface SearchListener {
    default void onQueryChanged(String query) {
    }

    default void onSearchTextChanged(String text) {
    }

    default void onSearchSubmitted(String query) {
    }

    default void onSearchCleared() {
    }

    default void onSearchDismissed() {
    }
}
