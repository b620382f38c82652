/*
 * Holds the state a feed screen shares with its adapters and controllers: feed, analytics, paging
 * and header fields that other code reads and sets directly. Its own methods are light: a list
 * lookup that copes with a missing view, and paging hooks that do nothing or report no more items
 * unless overridden.
 */
package app.ui;

import android.view.View;

import android.widget.ListView;

/** A feed screen with its adapter, controllers and load state. */
public abstract class FeedFragment extends BaseListFragment {

    public ModeSwitcher modeSwitcher;
    public FeedAnalytics eventLogger;
    public ShoppingModel viewModeController;
    public boolean loadingMore;
    public boolean loggedLoad;
    public Holder<FeedAdapter> feedAdapter;
    public FeedConfig feedConfig;
    public FeedAnalytics analytics;
    public DataLoader scrollState;
    public FeedSessionInfo sessionInfo;
    public FeedPrefetcher prefetcher;
    public UgcFeedAdapter adapter;
    public UserSession sessionFactory;
    public String userId;
    public ShoppingModel viewMode;
    public FeedSectionState owner;
    public PagedLoadState feedState;
    public FeedController pendingVenueState;
    public ReelRingState venueInfo;
    public UserSession userSession;
    public UserSession listSettings;
    public ViewTracker viewTracker;
    public FeedConfig modeState;
    public FeedController feedController;
    public LocationHeader headerInfo;
    public ReelRingState sortOrder;
    public Object headerSource;
    public boolean includeVideos;

    /**
     * getListView is reached only once the fragment has a view; before that, or after the view is
     * gone, callers get null and must check.
     */
    public ListView getListViewSafe() {
        return getView() == null ? null : getListView();
    }





    public static void onLoadComplete(FeedFragment p0) {
    }

    public void resetFeed() {
    }

    /**
     * Reports no further pages unless overridden.
     */
    public boolean hasMoreItems() {
        return false;
    }

}
