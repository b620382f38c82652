package app.ui;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

// Hands the text typed in a token row's search field to the screen that searches recipients.
public final class RecipientSearchTextWatcher implements SearchTextListener {
    public final RecipientTokenInput input;

    public RecipientSearchTextWatcher(RecipientTokenInput input) {
        this.input = input;
    }

    @Override
    public final void afterTextChanged(SearchEditText view, String text) {
        this.input.listener.onSearchTextChanged(text);
    }
}
