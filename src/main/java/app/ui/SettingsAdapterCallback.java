package app.ui;

// The settings screen that find friends, opened from it, reports back to.
public final class SettingsAdapterCallback {
    public final BaseFragment fragment;
    public final UserSession session;

    public SettingsAdapterCallback(BaseFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
    }
}
