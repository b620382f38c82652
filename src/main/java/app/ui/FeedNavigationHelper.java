package app.ui;

// Opens the screens that a feed's rows lead to, for the feed's screen, session id and visibility.
public final class FeedNavigationHelper {
    public final BaseFragment fragment;
    public final AnalyticsModule module;
    public final SessionIdProvider sessionIdProvider;
    public final FragmentVisibility visibility;
    public final UserSession session;

    public FeedNavigationHelper(BaseFragment fragment, AnalyticsModule module, SessionIdProvider sessionIdProvider, FragmentVisibility visibility, UserSession session) {
        this.fragment = fragment;
        this.module = module;
        this.sessionIdProvider = sessionIdProvider;
        this.visibility = visibility;
        this.session = session;
    }
}
