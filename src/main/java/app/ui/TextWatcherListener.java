package app.ui;

import android.text.Editable;

// Keeps the composer's buttons in step with the text typed.
public final class TextWatcherListener extends BaseTextWatcher {
    public final ThreadComposer composer;

    public TextWatcherListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.composer.updateSendButton();
    }
}
