package app.ui;

// The grid's layout changed: it is drawn again.
public final class ClusterPageLayoutChangedRunnable implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageLayoutChangedRunnable(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
