package app.ui;

import android.text.Editable;

// Marks the edit form as changed when the user types; switched off while the screen itself fills the fields.
public final class WatcherGuard extends BaseTextWatcher {
    public final EditProfileFragment fragment;
    public boolean enabled = true;

    public WatcherGuard(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.enabled) {
            this.fragment.hasSavedChange = true;
        }
    }
}
