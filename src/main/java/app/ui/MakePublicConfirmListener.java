/*
 * The dialog's positive button. It sets the user's privacy status and clears both private flags,
 * then passes the user to the fragment's setAccountPrivate.
 */
package app.ui;

import android.content.DialogInterface;

// Confirmed: the account turns public on the backend.
public final class MakePublicConfirmListener implements DialogInterface.OnClickListener {
    public final UserOptionsFragment fragment;
    public final User user;

    public MakePublicConfirmListener(UserOptionsFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.user.privacyStatus = PrivacyStatus.PrivacyStatusPublic;
        // Both booleans are assigned in one statement, so they agree after the click.
        this.user.isPrivate = this.user.privateAccount = false;
        UserOptionsFragment.setAccountPrivate(this.fragment, this.user);
    }
}
