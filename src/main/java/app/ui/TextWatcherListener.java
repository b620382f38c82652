package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Keeps the composer's buttons in step with the text typed.
public final class TextWatcherListener implements TextWatcher {
    public final ThreadComposer composer;

    public TextWatcherListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.composer.updateSendButton();
    }
}
