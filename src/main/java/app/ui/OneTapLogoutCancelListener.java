package app.ui;

import android.content.DialogInterface;

/** Cancel, in the one-tap log-out dialog: the account stays logged in and its choice is left as it was. */
public final class OneTapLogoutCancelListener implements DialogInterface.OnClickListener {
    public final LogoutDialogHelper helper;

    public OneTapLogoutCancelListener(LogoutDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogoutLogger.logLogoutEvent("logout_d1_cancel_tapped", this.helper.eventLogger);
    }
}
