package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the text typed into a composer as its current draft. */
public final class ComposerTextWatcher implements TextWatcher {
    public final Object[] hosts;
    public String draft = "";

    public ComposerTextWatcher(Object... hosts) {
        this.hosts = hosts;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.draft = s.toString();
    }
}
