package app.ui;

import android.view.MotionEvent;
import android.view.View;

import info.greensoft.igplus.R;

/**
 * Opens a chaining video feed from an explore cell and logs the click first.
 */
public final class ExploreClickListener implements CellLayoutFactory {
    public final ExploreHomeFragment fragment;

    public ExploreClickListener(ExploreHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onExploreClick(MediaItem4 item, int row, int column) {
        // Clicks arriving while the fragment is not resumed are dropped, so nothing launches from
        // a background screen.
        if (!fragment.isResumed()) {
            return;
        }

        RequestSink requestSink = ExploreHomeFragment.getRequestSink(this.fragment);
        // The item's header must be a FeedItem; the cast fails otherwise.
        FeedItem ui = (FeedItem) item.header;
        ExploreHomeFragment fragment = this.fragment;

        FeedLoadLogger.logClick(fragment, fragment.session, "explore_home_click", ui, true, row, column, requestSink);

        VideoFeedLauncher.openChainingFeed(this.fragment.playbackController, this.fragment.getActivity(), ui, "topical_explore", this.fragment.getModuleName(), this.fragment.getContext().getString(R.string.explore_contextual_title), FeedUrlPath.EXPLORE, requestSink, null, null, this.fragment.feedOptions);
    }

    @Override
    public void onItemClickAny(Object o, int row, int column) {
        onExploreClick((MediaItem4) o, row, column);
    }

    @Override
    public boolean onCellTouch(View view, MotionEvent event, FeedItem ui, int row, int column) {
        // Flat cell index is row times column count plus column, e.g. row 1, column 2 with 3
        // columns gives 5.
        return this.fragment.touchHandler.handleTouch(view, event, ui, row * this.fragment.columns.columnCount + column);
    }
}
