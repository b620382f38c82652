package app.ui;

// Fetches the home feed again when a reload is asked for.
public final class FeedReloadListener implements EventListener {
    public final MainFeedFragment fragment;

    public FeedReloadListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        fragment.refreshFeed(null);
    }
}
