package app.ui;

// Posted when the feed's launch button may show its tip for a post; the receiver records whether it did.
public final class WamLaunchEvent implements Event {
    public final FeedItem feedItem;
    public final Display payload = new Display();

    public WamLaunchEvent(FeedItem feedItem) {
        this.feedItem = feedItem;
    }

    public static final class Display {
        public boolean shown;
    }
}
