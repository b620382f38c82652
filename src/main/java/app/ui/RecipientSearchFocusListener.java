package app.ui;

import android.view.View;

// Shows or hides a token row's search field as it gains or loses focus.
public final class RecipientSearchFocusListener implements View.OnFocusChangeListener {
    public final RecipientTokenInput input;

    public RecipientSearchFocusListener(RecipientTokenInput input) {
        this.input = input;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        RecipientTokenInput.updateSearchVisibility(this.input);
    }
}
