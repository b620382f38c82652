package app.ui;

// The activity feed header has loaded: it shows above the feed rows.
public final class ActivityHeaderLoadListener implements Runnable {
    private final ActivityFeedFragment fragment;

    public ActivityHeaderLoadListener(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.headerVisible = true;
        this.fragment.adapter.notifyDataSetChanged();
    }
}
