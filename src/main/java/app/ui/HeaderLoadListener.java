package app.ui;

// The legacy activity feed header has loaded: the feed rows are laid out again with it.
public final class HeaderLoadListener implements Runnable {
    private final ActivityFeedFragment fragment;

    public HeaderLoadListener(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.hasHeaderInfo = true;
        this.fragment.adapter.notifyDataSetChanged();
    }
}
