package app.ui;

import android.content.DialogInterface;

// Confirmed in the account privacy screen's dialog: the account turns private.
public final class PrivateConfirmListener implements DialogInterface.OnClickListener {
    public final PrivacyDialogHost host;
    public final User user;

    public PrivateConfirmListener(PrivacyDialogHost host, User user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.host.setPrivate(this.user, true);
    }
}
