package app.ui;

import android.view.View;

// A row of the story archive grid: the row's view and one cell per column.
public final class ArchiveRowHolder {
    public final View row;
    public final ReelCell[] cells;

    public ArchiveRowHolder(View row, int columnCount) {
        this.row = row;
        this.cells = new ReelCell[columnCount];
    }
}
