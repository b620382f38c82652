package app.ui;

import android.view.View;

// A row of the asset grid and its cells.
public final class AssetRowHolder {
    public final View rowView;
    public final View[] cells;

    public AssetRowHolder(View rowView, int columnCount) {
        this.rowView = rowView;
        this.cells = new View[columnCount];
    }
}
