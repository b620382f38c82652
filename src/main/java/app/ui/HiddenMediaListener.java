/*
 * Forwards events from explore grid cells to ExploreGridFragment. A click opens the media through
 * the fragment's static helper, and a touch goes to the fragment's touch handler with row and
 * column flattened into one index. A tap on hidden media only shows a short toast, with no
 * navigation.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class HiddenMediaListener implements GridCellListener {
    public final ExploreGridFragment owner;

    public HiddenMediaListener(ExploreGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(SpotlightItem item, int row, int column) {
        ExploreGridFragment.openMedia(this.owner, item, row, column);
    }

    @Override
    public boolean onItemTouch(View view, MotionEvent event, FeedItem ui, int row, int column) {
        // Row-major index: with columnCount 4, row 1 column 2 gives 1 * 4 + 2 = 6.
        return owner.touchHandler.handleTouch(view, event, ui, row * owner.gridColumns.columnCount + column);
    }

    @Override
    public void onItemClickAny(Object o, int row, int column) {
        // Any clicked object must be a SpotlightItem, or the cast fails.
        onItemClick((SpotlightItem) o, row, column);
    }

    @Override
    public void onHiddenMediaTapped(SpotlightItem item, int row, int column) {
        // The toast is shown on the fragment's activity.
        Toast.makeText(owner.getActivity(), R.string.hidden_media_toast, Toast.LENGTH_SHORT).show();
    }
}
