package app.ui;

import android.view.View;

// A tap on the space after the tokens brings back the search field and its keyboard.
public final class SearchTapListener implements View.OnClickListener {
    public final RecipientTokenInput input;

    public SearchTapListener(RecipientTokenInput input) {
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        RecipientTokenInput.showSearchField(this.input);
        this.input.searchEditText.requestFocusWithKeyboard();
    }
}
