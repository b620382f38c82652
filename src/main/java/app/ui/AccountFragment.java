package app.ui;

import android.os.Handler;

// The account part of a screen that saves the account's edits (SaveRequestCallback): the profile it edits, the screen
// it is on, and the handler its refresh runs on.
public final class AccountFragment {
    public final BaseFragment hostFragment;
    public final User profile;
    public final Handler handler = new Handler();

    public AccountFragment(BaseFragment hostFragment, User profile) {
        this.hostFragment = hostFragment;
        this.profile = profile;
    }
}
