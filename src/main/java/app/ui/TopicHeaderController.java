/*
 * Listens to a cluster page's list and, on each scroll callback, adds the media id of each visible
 * grid cell to the shared viewedIds set. Rows map to adapter cells through the fragment's column
 * count. The constructor keeps neither host nor actionHandler.
 */
package app.ui;

import android.widget.AbsListView;
import android.widget.ListView;

import java.util.Set;

// Marks the media of a cluster page's rows as viewed while they scroll past, so other pages of the screen know them.
public final class TopicHeaderController implements AbsListView.OnScrollListener {
    public final ExploreTopicalFeedFragment fragment;
    public final FeedAdapter adapter;
    public final Set viewedIds;

    public TopicHeaderController(ExploreTopicalFeedFragment fragment, FeedAdapter adapter, Object host, ActionHandler actionHandler, Set viewedIds) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.viewedIds = viewedIds;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int columns = this.fragment.scrollConfig.columnCount;
        // Header rows come before the grid, so they are subtracted to get a grid row: first
        // visible 3 with 1 header gives row 2.
        int first = firstVisibleItem - (view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0);
        // Rows start at 0 while a header is still on screen, but the end uses the unclamped first:
        // with first -1 and 4 visible, rows 0 to 2 are scanned.
        for (int row = Math.max(0, first); row < first + visibleItemCount; row++) {
            for (int column = 0; column < columns; column++) {
                // Row 2 with 3 columns gives cells 6, 7 and 8. A null cell or one without media is
                // skipped, and the set ignores ids it already holds.
                CellModel cell = this.adapter.getCellModel(row * columns + column);
                if (cell != null && cell.item.media != null) {
                    this.viewedIds.add(cell.item.media.id);
                }
            }
        }
    }
}
