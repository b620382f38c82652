package app.ui;

// The legacy explore header came into view: the grid is drawn again below it.
public final class ClusterPageLegacyHeaderShownRunnable implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageLegacyHeaderShownRunnable(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
