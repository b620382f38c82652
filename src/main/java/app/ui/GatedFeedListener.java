package app.ui;

// Fetches the home feed again once the viewer has passed a feed's gate.
public final class GatedFeedListener implements EventListener {
    public final MainFeedFragment fragment;

    public GatedFeedListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        fragment.refreshFeed(null);
    }
}
