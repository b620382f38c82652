package app.ui;

// Gives the profile rows of the home feed the feed's session id and whether the feed is showing.
public final class ProfileDataProvider {
    public final SessionIdProvider sessionIdProvider;
    public final FragmentVisibility visibility;

    public ProfileDataProvider(SessionIdProvider sessionIdProvider, FragmentVisibility visibility) {
        this.sessionIdProvider = sessionIdProvider;
        this.visibility = visibility;
    }
}
