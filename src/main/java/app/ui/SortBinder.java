package app.ui;

// Forwards sort order changes to the owner's feed item handler
public final class SortBinder implements SortListener {
    public final MainFeedFragment owner;

    public SortBinder(MainFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void notifySortChanged(SortOrder sortOrder) {
        // Passes the feed key so the handler applies the order to this feed.
        owner.feedItemHandler.applySortOrder(owner.feedKey, sortOrder);
    }

    @Override
    public final void setSortOrder(SortOrder sortOrder) {
        // Stores the order without calling applySortOrder, so nothing is reapplied.
        owner.feedItemHandler.sortOrder = sortOrder;
    }
}
