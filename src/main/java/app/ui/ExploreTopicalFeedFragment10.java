package app.ui;

// The legacy explore header went away: the grid is drawn again without it.
public final class ExploreTopicalFeedFragment10 implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment10(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
