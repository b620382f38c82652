package app.ui;

// Ties the story viewer to the in-feed tray it was opened from, so it can find the reel to animate back to.
public final class ViewerBinding {
    public final RowsHolder rowsHolder;

    public ViewerBinding(RowsHolder rowsHolder) {
        this.rowsHolder = rowsHolder;
    }
}
