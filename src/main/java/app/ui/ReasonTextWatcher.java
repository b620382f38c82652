package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// The appeal's submit button is enabled once the reason holds more than blanks.
public final class ReasonTextWatcher implements TextWatcher {
    public final AdsAppealFragment fragment;

    public ReasonTextWatcher(AdsAppealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (this.fragment.submitButton != null) {
            this.fragment.submitButton.setEnabled(text.toString().trim().length() > 0);
        }
    }
}
