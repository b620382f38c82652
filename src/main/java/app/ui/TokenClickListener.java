package app.ui;

import android.view.View;

// A tap on a token selects it, so that the delete key removes it.
public final class TokenClickListener implements View.OnClickListener {
    public final RecipientTokenInput input;

    public TokenClickListener(RecipientTokenInput input) {
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        view.requestFocus();
        ViewUtils.showKeyboard(view);
    }
}
