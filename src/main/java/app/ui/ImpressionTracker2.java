/*
 * Measures how much of a feed row is on screen and turns that into impression-started,
 * half-visible, progress and viewed events for an ImpressionListener and the ImpressionReporter.
 * The other feed callbacks map one to one onto reporter calls. Visibility is measured either
 * against the list view directly or against a stored global visible rect of the list, and
 * experiment flags choose which. The sticky header list is found in onViewCreated and dropped in
 * release.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.dalnera.ui.listview.StickyHeaderListView;

import info.greensoft.igplus.R;

public class ImpressionTracker2 extends ScrollDelegate implements FeedCallbacks {
    private final AnalyticsModule analyticsModule;
    private final ModeListener adapter;
    public final ImpressionReporter reporter;
    private StickyHeaderListView stickyHeaderListView;
    private Rect globalVisibleRect;
    private final ListViewFragment fragment;
    /**
     * Set only when GLOBAL_VISIBILITY is on at construction, and then fixed. While it is null,
     * useGlobalVisibility reads FOLLOW_VISIBILITY again on every call.
     */
    private Boolean useGlobalVisibility;

    public ImpressionTracker2(ListViewFragment fragment, AnalyticsModule analyticsModule, ModeListener userDetailViewModel, ImpressionReporter impressionReporter) {
        this.fragment = fragment;
        this.analyticsModule = analyticsModule;
        this.adapter = userDetailViewModel;
        this.reporter = impressionReporter;
        if (ExperimentFlags.GLOBAL_VISIBILITY.get()) {
            this.useGlobalVisibility = FollowExperiments.FOLLOW_VISIBILITY.get();
        }
    }

    private static boolean isValidPosition(int index) {
        // Only -1 means "no last index". Any other value, even another negative one, counts as
        // valid.
        return index != -1;
    }

    public final void reportSaveState(FeedItem feedItem, int position) {
        ImageCandidate imageCandidate;
        if (feedItem.getCandidates() != null) {
            imageCandidate = feedItem.getCandidate(this.fragment.getContext());
        } else {
            imageCandidate = null;
        }
        // Width and height are 0 when the item has no candidates or the chosen candidate is null.
        this.reporter.reportSaveImpression(feedItem, position, imageCandidate == null ? 0 : imageCandidate.width,
                imageCandidate != null ? imageCandidate.height : 0);
    }

    public final void trackViewability(Object item, FeedItem feedItem, ImpressionListener impressionListener, int position) {
        int overlap;
        double visibleFraction;
        // In rect mode the list's global visible rect is taken on the first call and reused for
        // every later call.
        if (!useGlobalVisibility() && this.globalVisibleRect == null) {
            this.globalVisibleRect = new Rect();
            this.fragment.getListView().getGlobalVisibleRect(this.globalVisibleRect);
        }
        ListView listView = this.fragment.getListView();
        PlaybackItemState itemState = this.adapter.mediaViewModelFor(feedItem);
        int lastIndex = itemState.lastIndex;
        String id = feedItem.getId();
        if (this.stickyHeaderListView != null) {
            View childAt = this.fragment.getListView().getChildAt(position - this.fragment.getListView().getFirstVisiblePosition());

            if (!useGlobalVisibility()) {
                overlap = ListViewUtils.stickyOverlapRect(this.globalVisibleRect, childAt, this.stickyHeaderListView);
            } else {
                overlap = ListViewUtils.stickyOverlap(this.fragment.getListView(), childAt, this.stickyHeaderListView);
            }
        } else {
            // -2 marks "no sticky header", and it is treated like a visible row, so the start is
            // still reported.
            overlap = -2;
        }
        if (overlap == -2 || overlap > 0) {
            // Reports the media's last index when it is valid, otherwise the list position. For
            // example, lastIndex 2 reports 2, while lastIndex -1 at position 7 reports 7.
            impressionListener.onImpressionStarted(id, item, isValidPosition(lastIndex) ? lastIndex : position);
        }
        // HOLDOUT rows stop after the start event, with no half-visible, progress or viewed
        // events.
        if (ListViewUtils.getViewabilityMode(listView, position) == ViewabilityMode.HOLDOUT) {
            return;
        }

        View childAt2 = this.fragment.getListView().getChildAt(position - this.fragment.getListView().getFirstVisiblePosition());
        if (!useGlobalVisibility()) {
            visibleFraction = ListViewUtils.visibleFractionRect(this.globalVisibleRect, childAt2, this.stickyHeaderListView);
        } else {
            visibleFraction = ListViewUtils.visibleFraction(this.fragment.getListView(), childAt2, this.stickyHeaderListView);
        }
        // Half-visible includes exactly 0.5, while progress needs more than 0.
        if (visibleFraction >= 0.5d) {
            impressionListener.onImpressionHalfVisible(id, item, isValidPosition(lastIndex) ? lastIndex : position);
        }
        if (visibleFraction > 0.0d) {
            impressionListener.onImpressionProgress(id, item, childAt2, visibleFraction);
        }
        // Viewed needs two things. In rect mode, shouldTrack must pass as well as the rect
        // playability check; in global mode, only the list-based playability check applies.
        if ((useGlobalVisibility() || AnalyticsUploader.shouldTrack(feedItem, this.analyticsModule)) && (!useGlobalVisibility() ? ListViewUtils.isPlayableRect(this.globalVisibleRect, childAt2, itemState, this.stickyHeaderListView) : ListViewUtils.isPlayable(this.fragment.getListView(), childAt2, itemState, this.stickyHeaderListView))) {
            this.reporter.onItemViewed(feedItem, isValidPosition(lastIndex) ? lastIndex : position);
        }
    }

    private boolean useGlobalVisibility() {
        if (this.useGlobalVisibility != null) {
            return this.useGlobalVisibility.booleanValue();
        }
        return FollowExperiments.FOLLOW_VISIBILITY.get();
    }

    @Override
    public final void release() {
        this.stickyHeaderListView = null;
    }

    @Override
    public final void onViewCreated(View view) {
        this.stickyHeaderListView = (StickyHeaderListView) view.findViewById(R.id.sticky_header_list);
    }

    @Override
    public final Class getItemClass() {
        return FeedItem.class;
    }

    @Override
    public final void onItemBound(Object item) {
        this.reporter.onItemDisplayed((FeedItem) item);
    }

    @Override
    public void reportViewability(ImpressionListener impressionListener, int position) {
        FeedItem feedItem = (FeedItem) this.adapter.getItem(position);
        // The same feed item is passed as both the generic item and the feed item.
        trackViewability(feedItem, feedItem, impressionListener, position);
    }

    @Override
    public final void onEndOfFeedSeen(Object item) {
        this.reporter.onItemSeen((FeedItem) item);
    }

    @Override
    public final void onItemStateChanged(Object item, int state) {
        this.reporter.onItemScrolled((FeedItem) item, state);
    }

    @Override
    public final void onSaveState(Object item, int position) {
        reportSaveState((FeedItem) item, position);
    }

    @Override
    public final void onItemVisible(Object item, View view, double fraction) {
        this.reporter.onItemViewability((FeedItem) item, view, fraction);
    }
}
