package app.ui;

import android.view.View;

/** A row of the private highlights grid: the row's view and one cell per column. */
public final class HighlightRowHolder {
    public final View row;
    public final HighlightCell[] cells;

    public HighlightRowHolder(View row, int columnCount) {
        this.row = row;
        this.cells = new HighlightCell[columnCount];
    }
}
