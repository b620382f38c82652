package app.ui;

/** The cells of one row of thumbnail-style collection cells. */
public final class ThumbnailHolderArray {
    public final ThumbnailCellHolder[] cells;

    public ThumbnailHolderArray(int count) {
        this.cells = new ThumbnailCellHolder[count];
    }
}
