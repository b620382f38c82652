package app.ui;

// One cell of a cluster feed's grid as the adapter holds it: its item and whether its media may be prefetched.
public final class CellModel {
    public final FeedItem item;
    public final boolean prefetchable;

    public CellModel(FeedItem item, boolean prefetchable) {
        this.item = item;
        this.prefetchable = prefetchable;
    }
}
