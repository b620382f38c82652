package app.ui;

/** How long a feed took to show its first items, and the items it showed then. */
public final class FeedScrollTracker {
    public long loadTimeMs = -1;
    public FeedItemList items;

    public void track(long loadTimeMs, FeedItemList items, boolean fromCache) {
        this.loadTimeMs = loadTimeMs;
        this.items = items;
    }
}
