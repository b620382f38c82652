package app.ui;

// Told when the text of a typeahead search header changes; a results tab is also its list's owner.
public interface TypeaheadDelegate extends ResultsListDelegate {
    default void searchTextChanged(String text) {
    }

    default void onTypeaheadReset() {
    }

    default void onTypeaheadDismissed() {
    }
}
