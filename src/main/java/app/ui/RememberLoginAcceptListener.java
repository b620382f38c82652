/*
 * Handles the remember button the same way RememberLoginDeclineListener handles not now, but
 * passes true, so entries end up saved and not opted out.
 */
package app.ui;

import android.content.DialogInterface;

/** Remember, in the remember-login dialog: the account (or every account) keeps its one-tap login, then logs out. */
public final class RememberLoginAcceptListener implements DialogInterface.OnClickListener {
    public final LogoutDialogHelper helper;
    public final boolean logOutOfAll;
    public final OneTapLoginStore store;
    public final User user;

    public RememberLoginAcceptListener(LogoutDialogHelper helper, boolean logOutOfAll, OneTapLoginStore store, User user) {
        this.helper = helper;
        this.logOutOfAll = logOutOfAll;
        this.store = store;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The choice is stored before logging out. With logOutOfAll, every open session that is
        // not destroyed is marked; otherwise only this user is.
        RememberLoginDeclineListener.remember(this.store, this.logOutOfAll, this.user, true);
        LogoutLogger.logLogoutEvent("logout_d3_remember_tapped", this.helper.eventLogger);
        this.helper.logRememberChoice(true);
        // Logout comes last, after the choice has been stored and logged.
        this.helper.callback.logOut(this.logOutOfAll);
    }
}
