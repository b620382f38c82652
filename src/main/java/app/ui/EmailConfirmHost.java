package app.ui;

import android.support.v4.app.Fragment;

// What a confirmation email request (SendConfirmEmailCallback) reports to: the screen that sent it and the session whose user it confirms.
public final class EmailConfirmHost {
    public final Fragment fragment;
    public final UserSession sessionSource;

    public EmailConfirmHost(Fragment fragment, UserSession sessionSource) {
        this.fragment = fragment;
        this.sessionSource = sessionSource;
    }
}
