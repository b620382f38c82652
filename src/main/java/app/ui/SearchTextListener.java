package app.ui;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

// Told when the text of a SearchEditText changes or is submitted.
public interface SearchTextListener {
    default void onTextChanged(SearchEditText view, CharSequence text, int start, int before, int count) {
    }

    default void afterTextChanged(SearchEditText view, String text) {
    }

    default void onTextSubmitted(SearchEditText view, String text) {
    }
}
