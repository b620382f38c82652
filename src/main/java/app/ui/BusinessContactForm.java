package app.ui;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;

/** The business contact edit screen's form: the typed public email, the call-to-action switch, and the phone and address the screen keeps. */
public final class BusinessContactForm {
    private final BusinessContactEditFragment fragment;
    private final EditText emailView;
    private final CompoundButton callToActionView;

    public BusinessContactForm(BusinessContactEditFragment fragment, EditText emailView, CompoundButton callToActionView) {
        this.fragment = fragment;
        this.emailView = emailView;
        this.callToActionView = callToActionView;
    }

    public String getEmail() {
        return this.emailView.getText().toString().trim();
    }

    public boolean getCallToActionEnabled() {
        return this.callToActionView.isChecked();
    }

    // No email typed, and no phone or address kept.
    public boolean hasNoContactInfo() {
        return TextUtils.isEmpty(getEmail()) && this.fragment.businessInfo.phoneContact == null && this.fragment.businessInfo.address == null;
    }

    // An empty email is valid: another form of contact may stand in for it.
    public boolean isEmailValid() {
        return TextUtils.isEmpty(getEmail()) || StringFormatter.isValidEmail(getEmail());
    }
}
