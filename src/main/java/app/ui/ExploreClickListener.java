/*
 * Routes clicks and touches on explore grid cells back to ExploreTopicalFeedFragment. A click,
 * while the fragment is resumed, logs an "explore_home_click" event and opens a chaining video
 * feed for the clicked item's media. Both steps share one analytics context. A touch is forwarded
 * to the fragment's handler with the cell's row and column flattened into one index.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import info.greensoft.igplus.R;

public final class ExploreClickListener implements CellLayoutFactory {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreClickListener(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    public final void onExploreClick(SpotlightItem item, int row, int column) {
        // Clicks that arrive while the fragment is not resumed are dropped, with no logging and no
        // navigation.
        if (!fragment.isResumed()) {
            return;
        }

        // Built once so the click log and the launched feed receive the same analytics context.
        AnalyticsEvent requestSink = ExploreTopicalFeedFragment.buildAnalyticsContext(this.fragment);
        FeedItem ui = (FeedItem) item.header;
        ExploreTopicalFeedFragment fragment = this.fragment;

        FeedLoadLogger.logClick(fragment, fragment.userSession, "explore_home_click", ui, true, row, column, requestSink);

        VideoFeedLauncher.openChainingFeed(this.fragment.feedController, this.fragment.getActivity(), ui.media, "topical_explore", this.fragment.getModuleName(), this.fragment.getContext().getString(R.string.explore_contextual_title), FeedUrlPath.EXPLORE, requestSink, null, null, this.fragment.visibilityListener);
    }

    @Override
    public void onItemClickAny(Object o, int row, int column) {
        // The generic click path assumes the object is a SpotlightItem; any other type fails the
        // cast.
        onExploreClick((SpotlightItem) o, row, column);
    }

    @Override
    public boolean onCellTouch(View view, MotionEvent event, FeedItem ui, int row, int column) {
        // Row-major index: with columnCount 3, row 2 column 1 gives 2 * 3 + 1 = 7.
        return this.fragment.backPressHandler.onTouch(view, event, ui.media, row * this.fragment.scrollConfig.columnCount + column);
    }
}
