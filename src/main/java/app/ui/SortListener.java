package app.ui;

// Told when a feed's sort order is picked, or set without applying it.
public interface SortListener {
    void notifySortChanged(SortOrder sortOrder);

    void setSortOrder(SortOrder sortOrder);
}
