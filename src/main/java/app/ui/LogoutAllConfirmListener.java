package app.ui;

import android.content.DialogInterface;

/** Log out, in the log-out-of-all dialog: every account is logged out. */
public final class LogoutAllConfirmListener implements DialogInterface.OnClickListener {
    public final LogoutDialogHelper helper;

    public LogoutAllConfirmListener(LogoutDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogoutLogger.logLogoutAllEvent("logout_d2_logout_tapped", this.helper.eventLogger);
        this.helper.callback.logOut(true);
    }
}
