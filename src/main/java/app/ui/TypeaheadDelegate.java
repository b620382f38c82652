package app.ui;

// Told when the text of a typeahead search header changes.
public interface TypeaheadDelegate {
    default void searchTextChanged(String text) {
    }
}
