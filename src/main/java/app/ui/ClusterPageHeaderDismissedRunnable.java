package app.ui;

// The explore header went away: the grid is drawn again without it.
public final class ClusterPageHeaderDismissedRunnable implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageHeaderDismissedRunnable(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
