package app.ui;

// The grid's layout changed: it is drawn again.
public final class ExploreTopicalFeedFragment15 implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment15(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
