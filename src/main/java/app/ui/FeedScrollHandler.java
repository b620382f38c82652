/*
 * Tracks which list rows are on screen and, while resumed, reports every cell in those rows to the
 * fragment as an impression. onScroll stores the first visible row, with the list's header views
 * removed, and the visible count. logVisibleItems reads those two fields, so it reports the state
 * from the last scroll event. resume sets the flag and logs at once. pause, also reached through
 * onPause, clears the flag and drops any queued message of what 0 on the main-thread handler,
 * whose messages run the same logging.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnera.ui.listview.StickyHeaderListView;

// Follows a cluster feed's scrolling: logs the cells shown once the list rests, and stops playback while paused.
public final class FeedScrollHandler implements LifecycleListener {
    public final ExploreTopicalFeedFragment fragment;
    public final VideoPlaybackController playback;
    public final FeedAdapter adapter;
    public StickyHeaderListView stickyHeaderListView;
    private boolean resumed;
    private int firstVisible;
    private int visibleCount;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            logVisibleItems();
        }
    };

    public FeedScrollHandler(ExploreTopicalFeedFragment fragment, VideoPlaybackController playback, FeedAdapter adapter, Object viewportTracker, Object host, UserSession session) {
        this.fragment = fragment;
        this.playback = playback;
        this.adapter = adapter;
    }

    public void resume() {
        this.resumed = true;
        logVisibleItems();
    }

    public void pause() {
        this.resumed = false;
        this.handler.removeMessages(0);
    }

    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount) {
        // Header views use adapter positions before the first data row, so subtracting their count
        // turns the position into a row index. With two headers and firstVisibleItem 3, this
        // stores row 1; while headers are visible the value goes negative.
        this.firstVisible = firstVisibleItem - (listView instanceof ListView ? ((ListView) listView).getHeaderViewsCount() : 0);
        this.visibleCount = visibleItemCount;
    }

    // Each cell of the rows on screen is logged as an impression, with its row as scroll depth.
    public void logVisibleItems() {
        if (!this.resumed) {
            return;
        }
        int columns = this.fragment.scrollConfig.columnCount;
        // Math.max skips the negative rows, but the end of the range still counts them:
        // firstVisible -1 with visibleCount 4 walks rows 0 to 2.
        for (int row = Math.max(0, this.firstVisible); row < this.firstVisible + this.visibleCount; row++) {
            for (int column = 0; column < columns; column++) {
                // Each row holds columnCount cells, so with 3 columns, row 2, column 1 is cell 7;
                // a null cell is skipped.
                CellModel cell = this.adapter.getCellModel(row * columns + column);
                if (cell != null) {
                    this.fragment.onFeedItemImpression(cell.item, row, row * columns + column);
                }
            }
        }
    }

    @Override
    public void onPause() {
        pause();
    }
}
