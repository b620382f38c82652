package app.ui;

// Posted when the count on the feed's direct badge changes.
public final class FeedBadgeEvent implements Event {
    public final int count;

    public FeedBadgeEvent(int count) {
        this.count = count;
    }
}
