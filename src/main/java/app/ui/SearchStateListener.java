package app.ui;

// A sticker tray section's side of its search bar: focusing the bar hides the section's pages for the results, closing it shows them again.
public interface SearchStateListener extends SearchBarListener {
    @Override
    default void onSearchFocused() {
        onPickerHidden();
    }

    @Override
    default void onSearchCancelled() {
        onPickerShown();
    }

    default void onPickerHidden() {
    }

    default void onPickerShown() {
    }

    default void onSearchSubmitted() {
    }

    default void onSearchUnfocused() {
    }
}
