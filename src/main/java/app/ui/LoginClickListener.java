package app.ui;

import android.content.DialogInterface;

// The log-in button of the edit screen's business-pages prompt: starts the login, whose result comes back as request 64206.
public final class LoginClickListener implements DialogInterface.OnClickListener {
    public final EditProfileFragment fragment;

    public LoginClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.requestBusinessPages = true;
        ContactsSource.requestLogin(this.fragment.session, this.fragment, null);
    }
}
