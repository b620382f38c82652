package app.ui;

import android.view.View;

/** The explore grid screen. */
public class ExploreGridFragment extends BaseFragment {

    public boolean hasLoggedLoad;
    public Object loadTracker;
    public Object feedAdapter;
    public String sessionId;
    public boolean needsRefresh;
    public Object pendingItems;
    public Object impressionHelper;
    public Object itemBinder;
    public Object viewTracker;
    public boolean hasStartedFeed;
    public FeedItemList feedItemList;
    public UserSession userSession;
    public Object scrollTracker;
    public GridColumns gridColumns;
    public BackHandler touchHandler;



    @Override
    public String getModuleName() {
        return "explore_grid";
    }



    public static void openMedia(Object p0, Object p1, Object p2, Object p3) {
    }
}
