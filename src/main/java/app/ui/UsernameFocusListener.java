package app.ui;

import android.view.View;

// When the username field loses focus, the typed name is checked at once.
public final class UsernameFocusListener implements View.OnFocusChangeListener {
    public final EditProfileFragment fragment;

    public UsernameFocusListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            EditProfileFragment.checkUsername(this.fragment);
        }
    }
}
