package app.ui;

/** The explore grid screen. */
public class ExploreGridFragment {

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
    public Object userSession;
    public Object scrollTracker;
    public Object gridColumns;
    public Object touchHandler;

    public boolean isResumed() {
        return false;
    }

    public Object getActivity() {
        return null;
    }

    public Object getListViewSafe() {
        return null;
    }

    public Object getContext() {
        return null;
    }

    public Object getListView() {
        return null;
    }

    public static void openMedia(Object p0, Object p1, Object p2, Object p3) {
    }
}
