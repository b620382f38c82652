package app.ui;

// The screen and account that the account switcher, opened from the business rows, reports back to.
public final class AccountSwitchCallback {
    public final BaseFragment fragment;
    public final UserSession session;

    public AccountSwitchCallback(BaseFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
    }
}
