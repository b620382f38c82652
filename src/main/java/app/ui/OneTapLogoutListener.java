package app.ui;

/** The one-tap offer in the log-out dialog: its box is logged as it changes, and Log out keeps its final state. */
public final class OneTapLogoutListener {
    public final LogoutDialogHelper helper;
    public final String userId;

    public OneTapLogoutListener(LogoutDialogHelper helper, String userId) {
        this.helper = helper;
        this.userId = userId;
    }

    public void onCheckedChanged(boolean checked) {
        LogoutLogger.logOneTapEvent(checked ? "logout_d1_checked" : "logout_d1_unchecked", this.helper.eventLogger, checked, this.userId);
    }

    public void onLogOut(boolean checked) {
        OneTapLoginStore store = OneTapLoginStore.getInstance();
        OneTapLoginEntry entry = OneTapLoginStore.getOrCreateEntry(store, this.userId);
        entry.saved = checked;
        entry.optedOut = !checked;
        store.entries.put(this.userId, entry);
        store.persist();
        LogoutLogger.logOneTapEvent("logout_d1_logout_tapped", this.helper.eventLogger, checked, this.userId);
        this.helper.callback.logOut(false);
    }
}
