/*
 * Static factory for a feed's navigation helper. create passes its five arguments straight to the
 * constructor, and the private constructor blocks instances.
 */
package app.ui;

// Makes a feed's navigation helper.
public final class FeedNavigationHelpers {
    private FeedNavigationHelpers() {
    }

    public static FeedNavigationHelper create(BaseFragment fragment, AnalyticsModule module, SessionIdProvider sessionIdProvider, FragmentVisibility visibility, UserSession session) {
        return new FeedNavigationHelper(fragment, module, sessionIdProvider, visibility, session);
    }
}
