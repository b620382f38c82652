package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Receives taps on the items of a selectable media grid.
public interface GridListener {
    default void toggleSelection(MediaGridItem item, int position, int section) {
    }

    default boolean onInterceptTouch(View view, MotionEvent event, MediaItemHolder holder, int position, int section) {
        return false;
    }
}
