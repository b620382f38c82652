/*
 * Logs the confirm tap with whether a one-tap login was saved and the session's user id, then asks
 * the helper's callback to log out only this account (false).
 */
package app.ui;

import android.content.DialogInterface;

/** Log out, in the log-out dialog: this account is logged out. */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final LogoutDialogHelper helper;
    public final boolean hasSavedLogin;

    public LogoutConfirmListener(LogoutDialogHelper helper, boolean hasSavedLogin) {
        this.helper = helper;
        this.hasSavedLogin = hasSavedLogin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogoutLogger.logOneTapEvent("logout_d2_logout_tapped", this.helper.eventLogger, this.hasSavedLogin, this.helper.session.userId);
        this.helper.callback.logOut(false);
    }
}
