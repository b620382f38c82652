package app.ui;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

// Typing in the language search keeps the languages whose names hold the text.
public final class SearchTextWatcher implements SearchTextListener {
    public final LanguageFragment fragment;

    public SearchTextWatcher(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(SearchEditText view, String text) {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.filter(text);
        }
    }
}
