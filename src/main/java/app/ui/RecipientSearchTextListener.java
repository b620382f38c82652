package app.ui;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

// Keeps a token row's search field shown while it holds text.
public final class RecipientSearchTextListener implements SearchTextListener {
    public final RecipientTokenInput input;

    public RecipientSearchTextListener(RecipientTokenInput input) {
        this.input = input;
    }

    @Override
    public final void afterTextChanged(SearchEditText view, String text) {
        RecipientTokenInput.updateSearchVisibility(this.input);
    }
}
