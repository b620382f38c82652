package app.ui;

import android.text.Editable;

// The appeal's submit button is enabled once the reason holds more than blanks.
public final class ReasonTextWatcher extends BaseTextWatcher {
    public final AdsAppealFragment fragment;

    public ReasonTextWatcher(AdsAppealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (this.fragment.submitButton != null) {
            this.fragment.submitButton.setEnabled(text.toString().trim().length() > 0);
        }
    }
}
