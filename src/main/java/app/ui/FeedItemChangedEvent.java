package app.ui;

// Posted when a post that the feed may show has changed.
public final class FeedItemChangedEvent implements Event {
    public final Object item;

    public FeedItemChangedEvent(Object item) {
        this.item = item;
    }
}
