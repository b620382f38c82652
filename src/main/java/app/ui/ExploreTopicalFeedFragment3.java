package app.ui;

// A tap on a cluster page's grid cell is logged as a click of the explore feed.
public final class ExploreTopicalFeedFragment3 implements GridCellListener {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment3(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickAny(Object item, int row, int column) {
        FeedLoadLogger.logClick(this.fragment, this.fragment.userSession, "explore_home_click", (FeedItem) item, true, row, column,
                ExploreTopicalFeedFragment.buildAnalyticsContext(this.fragment));
    }
}
