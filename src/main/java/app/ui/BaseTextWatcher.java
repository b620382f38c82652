package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** A text watcher whose callbacks do nothing until a subclass overrides the ones it needs. */
public abstract class BaseTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
