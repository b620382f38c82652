package app.ui;

// The legacy explore header came into view: the grid is drawn again below it.
public final class ExploreTopicalFeedFragment9 implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment9(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
