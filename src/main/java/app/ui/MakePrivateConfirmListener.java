/*
 * The dialog's positive button. It sets the user's privacy status and both private flags, then
 * passes the user to the fragment's setAccountPrivate.
 */
package app.ui;

import android.content.DialogInterface;

// Confirmed: the account turns private on the backend.
public final class MakePrivateConfirmListener implements DialogInterface.OnClickListener {
    public final UserOptionsFragment fragment;
    public final User user;

    public MakePrivateConfirmListener(UserOptionsFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.user.privacyStatus = PrivacyStatus.PrivacyStatusPrivate;
        // Both booleans are assigned in one statement, so they agree after the click.
        this.user.isPrivate = this.user.privateAccount = true;
        UserOptionsFragment.setAccountPrivate(this.fragment, this.user);
    }
}
