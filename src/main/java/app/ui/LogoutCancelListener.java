package app.ui;

import android.content.DialogInterface;

/** Cancel, in the log-out dialog: the account stays logged in. */
public final class LogoutCancelListener implements DialogInterface.OnClickListener {
    public final LogoutDialogHelper helper;

    public LogoutCancelListener(LogoutDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogoutLogger.logLogoutEvent("logout_d2_cancel_tapped", this.helper.eventLogger);
    }
}
