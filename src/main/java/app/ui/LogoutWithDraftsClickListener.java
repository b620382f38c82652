package app.ui;

import android.content.DialogInterface;

/** Log out, in the drafts warning: the log-out goes ahead and the drafts are left behind. */
public final class LogoutWithDraftsClickListener implements DialogInterface.OnClickListener {
    public final LogoutDialogHelper helper;
    public final boolean logOutOfAll;

    public LogoutWithDraftsClickListener(LogoutDialogHelper helper, boolean logOutOfAll) {
        this.helper = helper;
        this.logOutOfAll = logOutOfAll;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.helper.callback.logOut(this.logOutOfAll);
    }
}
