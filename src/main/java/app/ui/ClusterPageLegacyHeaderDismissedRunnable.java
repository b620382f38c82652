package app.ui;

// The legacy explore header went away: the grid is drawn again without it.
public final class ClusterPageLegacyHeaderDismissedRunnable implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageLegacyHeaderDismissedRunnable(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
