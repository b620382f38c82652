package app.ui;

// The long-video tray changed: the grid is drawn again.
public final class ClusterPageVideoTrayChangedRunnable implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageVideoTrayChangedRunnable(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
