/*
 * Presents the end-of-feed demarcator as one of the feed callbacks. It reports the impression and
 * visible fraction for the demarcator at a list position, logs a "seen" analytics event no more
 * than once per three seconds, and starts the demarcator's animation once more than half of it
 * shows. The sticky header list found in onViewCreated is passed to the overlap calculation in
 * reportViewability; release sets it to null. The lifecycle hooks at the end do nothing.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnera.ui.listview.StickyHeaderListView;

import info.greensoft.igplus.R;

/**
 * Responsible for updating main feed demarcator
 */
public final class FeedEndDemarcatorPresenter extends ScrollDelegate implements FeedCallbacks {
    /**
     * Minimum gap between two logged seen events. The check is strict, so two events exactly 3000
     * ms apart log only once.
     */
    private static final long MIN_DELAY_MS = 3000;
    private final ListViewFragment fragment;
    public final MainFeedAdapter feedAdapter;
    public final AnalyticsSession analyticsSession;
    public final AnalyticsModule analyticsModule;
    public final Clock clock;
    private StickyHeaderListView stickyHeaderListView;
    /**
     * Clock time of the last logged seen event. It starts at 0, so the first event logs once
     * clock.now() exceeds 3000.
     */
    public long lastDemarcatorTime;

    public FeedEndDemarcatorPresenter(ListViewFragment fragment, MainFeedAdapter mainFeedAdapterController,
                                      AnalyticsSession analyticsSession, AnalyticsModule analyticsModule,
                                      Clock clock) {
        this.fragment = fragment;
        this.feedAdapter = mainFeedAdapterController;
        this.analyticsSession = analyticsSession;
        this.analyticsModule = analyticsModule;
        this.clock = clock;
    }

    @Override
    public final void release() {
        stickyHeaderListView = null;
    }

    @Override
    public final void onViewCreated(View view) {
        stickyHeaderListView = (StickyHeaderListView) view.findViewById(R.id.sticky_header_list);
    }

    @Override
    public final Class getItemClass() {
        return EndOfFeedItem.class;
    }

    @Override
    public final void onItemBound(Object item) {
        EndOfFeedItem endOfFeedItem = (EndOfFeedItem) item;
    }

    @Override
    public final void reportViewability(ImpressionListener impressionListener, int position) {
        // The item at this position must be an EndOfFeedItem, or the cast throws.
        EndOfFeedItem endOfFeedItem = (EndOfFeedItem) feedAdapter.getItem(position);
        DemarcatorState endOfFeedState = feedAdapter.getDemarcatorState(endOfFeedItem, position);
        // The start is reported with the position held in the demarcator state, not the list
        // position passed in.
        impressionListener.onImpressionStarted(endOfFeedItem.getId(), endOfFeedItem, endOfFeedState.position);
        String id = endOfFeedItem.getId();
        // Child views are indexed from the first visible row. For example, position 12 with first
        // visible 10 gives child 2.
        View childAt = fragment.getListView().getChildAt(position - fragment.getListView().getFirstVisiblePosition());
        double overlap = (double) ListViewUtils.stickyOverlap(fragment.getListView(), childAt, stickyHeaderListView);

        // Visible pixels divided by the row's full height, so 150 of 300 px gives 0.5. Progress is
        // reported only when some part is visible.
        double visibleFraction = overlap / (double) childAt.getHeight();
        if (visibleFraction > 0.0d) {
            impressionListener.onImpressionProgress(id, endOfFeedItem, childAt, visibleFraction);
        }
    }

    @Override
    public final void onEndOfFeedSeen(Object item) {
        EndOfFeedItem endOfFeedItem = (EndOfFeedItem) item;
        long now = this.clock.now();
        // Example: last logged at 10000 and now 12500 gives a gap of 2500, so nothing logs. At
        // 13001 the event logs, and 13001 becomes the new last time.
        if (now - this.lastDemarcatorTime > MIN_DELAY_MS) {
            AnalyticsEventBuilder.create("ig_main_feed_seen_eof_demarcator", this.analyticsModule.getModuleName()).put("demarcator_id", endOfFeedItem.getId()).put("session_id", this.analyticsSession.getSessionId()).log();
            this.lastDemarcatorTime = now;
        }
    }

    @Override
    public final void onItemStateChanged(Object item, int state) {
        EndOfFeedItem endOfFeedItem = (EndOfFeedItem) item;
    }

    @Override
    public final void onSaveState(Object item, int position) {
        EndOfFeedItem endOfFeedItem = (EndOfFeedItem) item;
    }

    @Override
    public final void onItemVisible(Object item, View view, double fraction) {
        EndOfFeedItem endOfFeedItem = (EndOfFeedItem) item;
        // Needs strictly more than half, so 0.5 does not start anything. The index is found by id,
        // and the animator starts only while the state is PRE_TRANSITION.
        if (fraction > 0.5d) {
            int positionOf = this.feedAdapter.getItemIndex(endOfFeedItem.getId());
            DemarcatorState endOfFeedState = this.feedAdapter.getDemarcatorState(endOfFeedItem, positionOf);
            if (endOfFeedState.transition == TransitionState.PRE_TRANSITION) {
                endOfFeedState.animator.start();
            }
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public final void onViewStateRestored(View view, Bundle bundle) {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }
}
