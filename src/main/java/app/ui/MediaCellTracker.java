package app.ui;

/** Follows the about page card's cells as they are bound. */
public final class MediaCellTracker implements CellTracker {
    public final SectionRowAdapter adapter;

    public MediaCellTracker(SectionRowAdapter adapter) {
        this.adapter = adapter;
    }
}
