package app.ui;

// Marks a sponsored feed post seen, once, when at least half of it is on screen.
public final class SponsoredListener implements FeedCallbacks {
    private final UserSession userSession;
    private final ModeListener adapter;

    public SponsoredListener(UserSession userSession, ModeListener adapter) {
        this.userSession = userSession;
        this.adapter = adapter;
    }

    @Override
    public Class getItemClass() {
        return FeedItem.class;
    }

    @Override
    public void onItemVisible(Object item, android.view.View view, double fraction) {
        FeedItem feedItem = (FeedItem) item;
        if (feedItem.sponsored && !feedItem.seen && fraction >= 0.5d) {
            feedItem.markSeen();
        }
    }
}
