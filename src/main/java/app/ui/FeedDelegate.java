/*
 * Acts as a list's scroll listener and passes both scroll callbacks on to whatever object is in
 * scrollListener at the moment of each event, so the target can be swapped at any time.
 */
package app.ui;

import android.widget.AbsListView;

import android.os.Bundle;
import android.view.View;

/** A feed section delegate: its lifecycle, scroll listener and action handler. */
public class FeedDelegate implements AbsListView.OnScrollListener {

    public FeedDelegate(Object context, Object composerSettings, boolean arg2, boolean arg3, boolean arg4, boolean arg5, Object session, Object analyticsSession) {
    }

    public FeedDelegate(Object context, Object module, Object hasHeader, boolean arg3, Object arg4, boolean arg5, Object showLoadingRow, Object session, Object hasSeeAll, boolean arg9, boolean arg10, Object feedAnalyticsSession, Object autoplayEnabled, boolean arg13) {
    }

    public Object listener;
    public Object scrollListener;

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public Object onCreate() {
        return null;
    }

    public void onCreateView(View p0) {
    }

    public void onDestroy() {
    }

    public void onDestroyView() {
    }

    public void onViewCreated(View p0, Bundle p1) {
    }

    public void reset() {
    }

    public void setFilter(Object p0) {
    }

    public void setActionHandler(Object p0) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // instanceof is false for null, so an unset or wrongly typed scrollListener drops the
        // event without any error.
        if (this.scrollListener instanceof AbsListView.OnScrollListener) {
            ((AbsListView.OnScrollListener) this.scrollListener).onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Same check as for state changes. The list's positions and counts are passed on
        // unchanged.
        if (this.scrollListener instanceof AbsListView.OnScrollListener) {
            ((AbsListView.OnScrollListener) this.scrollListener).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
