package app.ui;

// An item left the explore feeds (hidden or deleted): each cluster feed drops it.
public final class ExploreItemEvent implements Event {
    public final FeedItem item;

    public ExploreItemEvent(FeedItem item) {
        this.item = item;
    }
}
