package app.ui;

// Shows the new direct badge count on the home feed's action bar.
public final class FeedBadgeListener implements EventListener {
    public final MainFeedFragment fragment;

    public FeedBadgeListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        UnreadCounts.INSTANCE.setCount(fragment.session, ((FeedBadgeEvent) event).count);
    }
}
