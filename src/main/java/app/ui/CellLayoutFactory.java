package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Told of taps and touches on the cells of a grid, with the cell's row and column.
public interface CellLayoutFactory {
    void onItemClickAny(Object item, int row, int column);

    boolean onCellTouch(View view, MotionEvent event, FeedItem item, int row, int column);
}
