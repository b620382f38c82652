package app.ui;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/** Keeps the poll's question to three lines: an edit that takes it past them is reverted to the last text that fitted. */
public final class PollingQuestionTextWatcher extends BaseTextWatcher {
    private final PollingOverlayController controller;
    private CharSequence lastText = "";

    public PollingQuestionTextWatcher(PollingOverlayController controller) {
        this.controller = controller;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.controller.questionEdit.getLineCount() > 3) {
            editable.replace(0, editable.length(), this.lastText);
        } else {
            this.lastText = new SpannableStringBuilder(editable);
        }
    }
}
