package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Keeps the direct reply composer's send button in step with the text typed.
public final class ReplyComposerTextWatcher implements TextWatcher {
    public final ReplyComposer composer;

    public ReplyComposerTextWatcher(ReplyComposer composer) {
        this.composer = composer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ReplyComposer.updateSendButton(this.composer);
    }
}
