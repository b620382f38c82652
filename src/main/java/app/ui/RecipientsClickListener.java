package app.ui;

import android.view.View;

// A tap on the token row, outside any token, goes to the search field.
public final class RecipientsClickListener implements View.OnClickListener {
    public final RecipientTokenInput input;

    public RecipientsClickListener(RecipientTokenInput input) {
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        RecipientTokenInput.showSearchField(this.input);
        this.input.searchEditText.requestFocusWithKeyboard();
    }
}
