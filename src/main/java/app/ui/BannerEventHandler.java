package app.ui;

// Redraws the activity feed when one of its stories changed.
public final class BannerEventHandler implements EventListener {
    private final ActivityFeedFragment fragment;

    public BannerEventHandler(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
