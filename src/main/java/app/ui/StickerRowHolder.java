package app.ui;

import android.view.View;

// A row of the sticker page and its cells.
public final class StickerRowHolder {
    public final View rowView;
    public final View[] cells;

    public StickerRowHolder(View rowView, int columnCount) {
        this.rowView = rowView;
        this.cells = new View[columnCount];
    }
}
