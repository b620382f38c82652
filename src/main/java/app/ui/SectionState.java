package app.ui;

// Per-section state of a sectioned list: row position, paging, item count and what to redraw.
public final class SectionState extends CollectionState {
    public int rowIndex;
    public boolean isFirst;
    public boolean isLastRow;
    public int currentPage;
    public int itemCount;
    public boolean needsRebind = true;
    public boolean showSeeAll;
    public boolean showSeparator;
    public boolean hashtagSection;
    public NetegoViewpointTracker viewpointTracker;
    public RedesignViewpointTracker redesignTracker;
    // A home feed suggestion unit's place (-1 until placed), whether it stands in the feed or below its empty state,
    // and whether it was seen.
    public int position = -1;
    public boolean inFeed;
    public boolean viewed;

    public void setRowPosition(int rowIndex, boolean isLastRow) {
        this.rowIndex = rowIndex;
        this.isFirst = rowIndex == 0;
        this.isLastRow = isLastRow;
    }

    public void setPosition(int rowIndex, boolean isLastRow) {
        setRowPosition(rowIndex, isLastRow);
    }

    public void update(int rowIndex, boolean isLastRow) {
        setRowPosition(rowIndex, isLastRow);
    }

    public boolean isHashtagSection() {
        return this.hashtagSection;
    }
}
