package app.ui;

import android.text.Editable;

// While the username is typed, done follows whether it is empty, and the name is checked once typing pauses for a second.
// On the business sign-up's username step, the name is checked once typing pauses, its last error cleared meanwhile.
public final class UsernameTextWatcher extends BaseTextWatcher {
    private static final long CHECK_DELAY_MS = 1000;

    public final EditProfileFragment fragment;
    public final BusinessEditUsernameFragment usernameStep;

    public UsernameTextWatcher(EditProfileFragment fragment) {
        this.fragment = fragment;
        this.usernameStep = null;
    }

    public UsernameTextWatcher(BusinessEditUsernameFragment usernameStep) {
        this.fragment = null;
        this.usernameStep = usernameStep;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.usernameStep != null) {
            if (this.usernameStep.inlineError != null) {
                this.usernameStep.inlineError.hideError();
            }
            this.usernameStep.handler.removeCallbacks(this.usernameStep.usernameCheckTask);
            this.usernameStep.handler.postDelayed(this.usernameStep.usernameCheckTask, CHECK_DELAY_MS);
            return;
        }
        if (this.fragment.doneButton != null) {
            EditProfileFragment.updateDoneButton(this.fragment);
        }
        this.fragment.handler.removeMessages(1);
        this.fragment.handler.sendEmptyMessageDelayed(1, CHECK_DELAY_MS);
    }
}
