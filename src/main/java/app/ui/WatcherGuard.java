package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Marks the edit form as changed when the user types; switched off while the screen itself fills the fields.
public final class WatcherGuard implements TextWatcher {
    public final EditProfileFragment fragment;
    public boolean enabled = true;

    public WatcherGuard(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.enabled) {
            this.fragment.hasSavedChange = true;
        }
    }
}
