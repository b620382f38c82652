package app.ui;

import android.content.DialogInterface;

/** Not now, in the remember-login dialog: the account (or every account) turns one-tap login down, then logs out. */
public final class RememberLoginDeclineListener implements DialogInterface.OnClickListener {
    public final LogoutDialogHelper helper;
    public final boolean logOutOfAll;
    public final OneTapLoginStore store;
    public final User user;

    public RememberLoginDeclineListener(LogoutDialogHelper helper, boolean logOutOfAll, OneTapLoginStore store, User user) {
        this.helper = helper;
        this.logOutOfAll = logOutOfAll;
        this.store = store;
        this.user = user;
    }

    /** Keeps the choice for this user, or for every open account when all log out. */
    static void remember(OneTapLoginStore store, boolean all, User user, boolean saved) {
        java.util.List<String> userIds = new java.util.ArrayList<>();
        if (all) {
            for (UserSession open : SessionFactory.getSessions()) {
                if (!open.destroyed) {
                    userIds.add(open.userId);
                }
            }
        } else {
            userIds.add(user.getId());
        }
        for (String userId : userIds) {
            OneTapLoginEntry entry = OneTapLoginStore.getOrCreateEntry(store, userId);
            entry.saved = saved;
            entry.optedOut = !saved;
            store.entries.put(userId, entry);
        }
        store.persist();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        remember(this.store, this.logOutOfAll, this.user, false);
        LogoutLogger.logLogoutEvent("logout_d3_not_now_tapped", this.helper.eventLogger);
        this.helper.logRememberChoice(false);
        this.helper.callback.logOut(this.logOutOfAll);
    }
}
