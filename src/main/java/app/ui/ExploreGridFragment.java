/*
 * Keeps the explore grid's state in public fields, which ExploreGridPageCallback reads and writes
 * as pages load. The fields include the once-only load-logging mark, the session id replaced on
 * network refreshes, the adapter and pending items cleared on refresh, and the trackers updated
 * after each page.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The explore grid screen. */
public class ExploreGridFragment extends BaseFragment {

    /**
     * Set by the first page result, success or error, so the load time is logged only once per
     * fragment.
     */
    public boolean hasLoggedLoad;
    public final PageLoadTracker loadTracker = new PageLoadTracker();
    public FeedAdapter feedAdapter;
    public String sessionId;
    /**
     * Cleared once a refresh's first response arrives.
     */
    public boolean needsRefresh;
    public final List pendingItems = new ArrayList();
    public final PageImpressionTracker impressionHelper = new PageImpressionTracker();
    public ShoppingModel itemBinder;
    public ViewTracker viewTracker;
    public boolean hasStartedFeed;
    public FeedItemList feedItemList;
    public UserSession userSession;
    public final FeedScrollTracker scrollTracker = new FeedScrollTracker();
    public GridColumns gridColumns;
    public BackHandler touchHandler;



    @Override
    public String getModuleName() {
        return "explore_grid";
    }



    public static void openMedia(Object p0, Object p1, Object p2, Object p3) {
    }
}
