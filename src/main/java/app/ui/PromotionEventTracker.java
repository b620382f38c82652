package app.ui;

// Where a business unit's hide menu reports its choice: the feed's row handler, the unit and its first position.
public final class PromotionEventTracker {
    public final FeedActionHandler host;
    public final BusinessNetegoItem item;
    public final int position;

    public PromotionEventTracker(FeedActionHandler host, BusinessNetegoItem item, int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }
}
