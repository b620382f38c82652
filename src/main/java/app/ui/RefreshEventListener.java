package app.ui;

// Fetches the home feed again when the refresh event is posted.
public final class RefreshEventListener implements EventListener {
    public final MainFeedFragment fragment;

    public RefreshEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        fragment.refreshFeed(null);
    }
}
