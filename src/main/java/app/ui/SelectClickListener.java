package app.ui;

import android.view.View;

// A tap on a cell of a selectable media grid: hands the cell's item, row and column to the grid's listener.
public final class SelectClickListener implements View.OnClickListener {
    private final GridListener listener;
    private final MediaGridItem item;
    private final int section;
    private final int position;

    public SelectClickListener(GridListener listener, MediaGridItem item, int section, int position) {
        this.listener = listener;
        this.item = item;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.toggleSelection(this.item, this.position, this.section);
    }
}
