package app.ui;

import android.view.View;

// Answers a username check: the verdict is kept for that name, and a taken name's reason is shown once; the spinner turns while it runs.
// On the business sign-up's username step, a taken name's reason shows under the field, and a free one clears it.
public final class UsernameCheckCallback extends RequestCallback {
    public final EditProfileFragment fragment;
    public final String username;
    public final BusinessEditUsernameFragment usernameStep;

    public UsernameCheckCallback(EditProfileFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
        this.usernameStep = null;
    }

    public UsernameCheckCallback(BusinessEditUsernameFragment usernameStep) {
        this.fragment = null;
        this.username = usernameStep.usernameEdit.getText().toString();
        this.usernameStep = usernameStep;
    }

    @Override
    public void onStart() {
        if (this.fragment != null && this.fragment.usernameSpinner != null) {
            this.fragment.usernameSpinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object result) {
        UsernameCheck usernameCheck = (UsernameCheck) result;
        if (this.usernameStep != null) {
            if (this.usernameStep.inlineError != null && this.username.equals(this.usernameStep.usernameEdit.getText().toString())) {
                if (usernameCheck.available) {
                    this.usernameStep.inlineError.hideError();
                } else {
                    this.usernameStep.onFieldError(usernameCheck.getErrorMessage(), ErrorField.USERNAME);
                }
            }
            return;
        }
        this.fragment.usernameCheckResults.put(this.username, usernameCheck);
        usernameCheck.shown = usernameCheck.available;
        if (!usernameCheck.available && this.fragment.usernameEdit != null && this.username.equals(this.fragment.usernameEdit.getText().toString())) {
            usernameCheck.shown = true;
            EditProfileFragment.showUsernameError(usernameCheck);
        }
    }

    @Override
    public void onFinish() {
        if (this.fragment != null && this.fragment.usernameSpinner != null) {
            this.fragment.usernameSpinner.setVisibility(View.GONE);
        }
    }
}
