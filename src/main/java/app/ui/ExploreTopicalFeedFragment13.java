package app.ui;

// The long-video tray changed: the grid is drawn again.
public final class ExploreTopicalFeedFragment13 implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment13(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
