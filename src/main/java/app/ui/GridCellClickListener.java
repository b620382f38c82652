package app.ui;

/** The taps on the about page card's posts: the card shows them only, so the defaults stand. */
public final class GridCellClickListener implements GridCellListener {
    public final SectionRowAdapter adapter;

    public GridCellClickListener(SectionRowAdapter adapter) {
        this.adapter = adapter;
    }
}
