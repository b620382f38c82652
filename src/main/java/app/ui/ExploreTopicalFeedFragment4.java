package app.ui;

import android.view.MotionEvent;
import android.view.View;

// A long press on a cluster page's grid cell peeks at its media; a tap goes to the grid cell listener.
public final class ExploreTopicalFeedFragment4 implements CellLayoutFactory {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment4(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickAny(Object item, int row, int column) {
    }

    @Override
    public boolean onCellTouch(View view, MotionEvent event, FeedItem item, int row, int column) {
        return this.fragment.backPressHandler.onTouch(view, event, item.media, row * this.fragment.scrollConfig.columnCount + column);
    }
}
