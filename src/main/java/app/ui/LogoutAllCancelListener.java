package app.ui;

import android.content.DialogInterface;

/** Cancel, in the log-out-of-all dialog: the accounts stay logged in. */
public final class LogoutAllCancelListener implements DialogInterface.OnClickListener {
    public final LogoutDialogHelper helper;

    public LogoutAllCancelListener(LogoutDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogoutLogger.logLogoutAllEvent("logout_d2_cancel_tapped", this.helper.eventLogger);
    }
}
