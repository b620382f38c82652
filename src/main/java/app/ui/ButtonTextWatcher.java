package app.ui;

import android.text.Editable;

/** Re-checks the next button after each edit of the step's input. */
public final class ButtonTextWatcher extends BaseTextWatcher {
    private final NextButtonController controller;

    public ButtonTextWatcher(NextButtonController controller) {
        this.controller = controller;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.controller.updateButtonState();
    }
}
