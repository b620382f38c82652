package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Re-checks the next button after each edit of the step's input. */
public final class ButtonTextWatcher implements TextWatcher {
    private final NextButtonController controller;

    public ButtonTextWatcher(NextButtonController controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.controller.updateButtonState();
    }
}
