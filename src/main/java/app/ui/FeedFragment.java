package app.ui;

import android.support.v4.app.ListFragment;
import android.view.View;

import android.content.Context;
import android.widget.ListView;

/** A feed screen with its adapter, controllers and load state. */
public class FeedFragment extends ListFragment {

    public ModeSwitcher modeSwitcher;
    public FeedAnalytics eventLogger;
    public View mView;
    public Object viewModeController;
    public boolean loadingMore;
    public boolean loggedLoad;
    public Object feedAdapter;
    public Object feedConfig;
    public Object analytics;
    public Object scrollState;
    public Object sessionInfo;
    public Object prefetcher;
    public Object adapter;
    public Object sessionFactory;
    public String userId;
    public Object viewMode;
    public Object owner;
    public Object feedState;
    public Object pendingVenueState;
    public Object venueInfo;
    public UserSession userSession;
    public Object listSettings;
    public Object viewTracker;
    public Object modeState;
    public Object feedController;
    public Object headerInfo;
    public Object sortOrder;
    public Object headerSource;
    public boolean includeVideos;

    public ListView getListViewSafe() {
        return getView() == null ? null : getListView();
    }





    public static void onLoadComplete(FeedFragment p0) {
    }

    public void resetFeed() {
    }

    public boolean hasMoreItems() {
        return false;
    }

}
