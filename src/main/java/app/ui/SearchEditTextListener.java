package app.ui;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

// A search bar's listener on its SearchEditText.
public interface SearchEditTextListener extends SearchTextListener {
    default void onTextPreChanged(SearchEditText view, String text) {
    }
}
