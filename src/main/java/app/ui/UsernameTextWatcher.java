package app.ui;

import android.text.Editable;

// While the username is typed, done follows whether it is empty, and the name is checked once typing pauses for a second.
public final class UsernameTextWatcher extends BaseTextWatcher {
    private static final long CHECK_DELAY_MS = 1000;

    public final EditProfileFragment fragment;

    public UsernameTextWatcher(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.fragment.doneButton != null) {
            EditProfileFragment.J(this.fragment);
        }
        this.fragment.handler.removeMessages(1);
        this.fragment.handler.sendEmptyMessageDelayed(1, CHECK_DELAY_MS);
    }
}
