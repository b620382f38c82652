package app.ui;

// The help rows of a settings screen: the account and the screen they act for.
public final class HelpSection {
    public final UserSession session;
    public final BaseFragment fragment;

    public HelpSection(UserSession session, BaseFragment fragment) {
        this.session = session;
        this.fragment = fragment;
    }
}
