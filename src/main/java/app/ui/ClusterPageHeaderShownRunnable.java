package app.ui;

// The explore header came into view: the grid is drawn again below it.
public final class ClusterPageHeaderShownRunnable implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageHeaderShownRunnable(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
