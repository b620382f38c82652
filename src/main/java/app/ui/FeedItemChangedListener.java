package app.ui;

// Redraws the home feed when a post it may show has changed.
public final class FeedItemChangedListener implements EventListener {
    public final MainFeedFragment fragment;

    public FeedItemChangedListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        fragment.adapter.notifyDataSetChanged();
    }
}
