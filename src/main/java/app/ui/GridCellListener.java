package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Receives taps and touches on the cells of a media grid.
public interface GridCellListener {
    default void onItemClickAny(Object item, int row, int column) {
    }

    default void onItemClick(SpotlightItem item, int row, int column) {
    }

    default void onHiddenMediaTapped(SpotlightItem item, int row, int column) {
    }

    default boolean onItemTouch(View view, MotionEvent event, FeedItem item, int row, int column) {
        return false;
    }
}
