package app.ui;

// Counts a canvas's pages for the progress it reports; an extra page is counted when the canvas ends in one.
public final class CanvasProgressTracker {
    public int pageCount;
    public boolean includesExtraPage;

    public final void reset() {
        this.pageCount = 0;
    }
}
