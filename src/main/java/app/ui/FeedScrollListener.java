/*
 * Builds every impression listener for the main feed into one ImpressionListenerGroup. On each
 * scroll while the fragment is resumed, it flushes that group and then reports two viewability
 * ratios for the last visible feed item. A single VisibleItemSet and seenIds set are shared by
 * most listeners, and three of them also get fragment lifecycle calls. Full item heights are
 * estimated once per item id and kept in FeedLayoutState's cache, so later scrolls only measure
 * visible pixels.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.View;
import android.widget.AbsListView;

import com.dalnera.ui.listview.StickyHeaderListView;

import info.greensoft.igplus.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Handles feed scroll events: flushes the impression tracker and reports how much of the
 * last visible feed item is on screen.
 */
public final class FeedScrollListener extends ScrollDelegate implements FeedScrollCallbacks {
    private final VisibleItemSet visibleItems;
    /**
     * Ids already seen, shared by the VisibleItemSet and the suggestions listener.
     */
    private final Set seenIds = new HashSet();
    private final ModeListener adapter;
    private final ListViewFragment fragment;
    private final FeedLayoutState layoutState;
    private final ImpressionReporter reporter;
    private final ImpressionListenerGroup tracker;
    private final int threshold;
    private StickyHeaderListView stickyHeaderListView;

    public FeedScrollListener(UserSession userSession,
                              ListViewFragment fragment,
                              MainFeedAdapter feedAdapter,
                              AnalyticsSession analyticsSession,
                              AnalyticsModule analyticsModule,
                              ImpressionTracker2 impressionTracker2,
                              FeedTextLayouts feedTextLayouts,
                              FeedEndDemarcatorPresenter feedEndDemarcatorPresenter) {
        this.fragment = fragment;
        // This one instance goes to most listeners below, so they all see the same visibility
        // state.
        visibleItems = new VisibleItemSet(seenIds, analyticsSession, analyticsModule);

        ImpressionHelper impressionHelper = new ImpressionHelper(fragment, feedAdapter, visibleItems);
        // Only the impression helper, invite and feed lifecycle listeners are registered for
        // fragment lifecycle. The rest get calls only through the group.
        this.fragment.registerLifecycleListener(impressionHelper);
        InviteImpressionListener inviteImpressionListener = new InviteImpressionListener(this.fragment, feedAdapter, visibleItems);
        this.fragment.registerLifecycleListener(inviteImpressionListener);
        AdImpressionListener adImpressionListener = new AdImpressionListener(feedAdapter, visibleItems);
        FeedLifecycleListener feedImpressionListener = new FeedLifecycleListener(fragment, feedAdapter, visibleItems, analyticsModule, userSession);
        this.fragment.registerLifecycleListener(feedImpressionListener);
        PromoImpressionListener promoImpressionListener = new PromoImpressionListener(fragment, feedAdapter, visibleItems);
        EndOfFeedImpressionListener endOfFeedImpressionListener = new EndOfFeedImpressionListener(feedAdapter, visibleItems);
        ExploreImpressionListener exploreImpressionListener = new ExploreImpressionListener(feedAdapter, visibleItems);
        SuggestionsImpressionListener suggestionsImpressionListener = new SuggestionsImpressionListener(feedAdapter, seenIds, analyticsModule);
        ViewabilityAdapterListener viewabilityAdapterListener = new ViewabilityAdapterListener(feedAdapter, impressionTracker2);
        SaveStateListener saveStateListener = new SaveStateListener(feedAdapter, impressionTracker2);
        SponsoredListener sponsoredListener = new SponsoredListener(userSession, feedAdapter);
        HeaderImpressionListener headerListener = new HeaderImpressionListener(feedAdapter, visibleItems);
        ItemImpressionListener itemImpressionListener = new ItemImpressionListener(analyticsModule, analyticsSession, feedAdapter);
        MediaImpressionListener mediaImpressionListener = new MediaImpressionListener(analyticsModule, analyticsSession, new ViewabilityCalculator(), feedAdapter);
        // All listeners, the end-of-feed presenter passed in and a view-class filter built for
        // RecyclerView go into one group, which onScroll flushes.
        this.tracker = new ImpressionListenerGroup(
                this.fragment,
                feedAdapter,
                impressionHelper,
                inviteImpressionListener,
                adImpressionListener,
                feedImpressionListener,
                endOfFeedImpressionListener,
                exploreImpressionListener,
                suggestionsImpressionListener,
                viewabilityAdapterListener,
                saveStateListener,
                sponsoredListener,
                headerListener,
                feedEndDemarcatorPresenter,
                itemImpressionListener,
                mediaImpressionListener,
                new ViewClassFilter(RecyclerView.class),
                promoImpressionListener);
        layoutState = new FeedLayoutState(this.fragment.getContext(), analyticsModule, feedTextLayouts);
        adapter = feedAdapter;
        // Uses the reporter owned by the ImpressionTracker2, so ratios go through the same
        // reporter as that tracker's events.
        reporter = impressionTracker2.reporter;
        // Read once, when the object is built, from the experiment flag for this session;
        // getThreshold returns it.
        threshold = ExperimentFlags.THRESHOLD.get(userSession);
    }

    @Override
    public final void release() {
        stickyHeaderListView = null;
    }

    @Override
    public final long getThreshold() {
        return threshold;
    }

    @Override
    public final void onViewCreated(View view) {
        stickyHeaderListView = (StickyHeaderListView) view.findViewById(R.id.sticky_header_list);
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While the fragment is not resumed, nothing runs, not even the flush.
        if (fragment.isResumed()) {
            tracker.flush();

            FeedLayoutState feedLayoutState = layoutState;
            StickyHeaderListView stickyHeaderListView = this.stickyHeaderListView;
            ModeListener itemAdapter = adapter;
            ImpressionReporter impressionReporter = reporter;
            int firstVisiblePosition = absListView.getFirstVisiblePosition();
            FeedItem feedItem = null;
            Integer itemHeight = null;
            int visiblePixels = 0;
            // Visible pixels are taken from each tracked item in turn, and feedItem ends up as
            // the last visible one; the ratios divide its visible pixels by its height.
            for (int position = firstVisiblePosition; position <= absListView.getLastVisiblePosition(); position++) {
                Object item = itemAdapter.getItem(position);
                if (item instanceof FeedItem) {
                    FeedItem candidate = (FeedItem) item;
                    if (candidate.isVisibleInFeed()) {
                        if (candidate.isViewabilityTracked() || feedLayoutState.testMode) {
                            // On a cache hit only visible pixels are measured, and the estimate
                            // below is skipped.
                            itemHeight = (Integer) feedLayoutState.heightCache.get(candidate.getId());
                            // Visible pixels of this row, from the child at its offset past the
                            // first visible position.
                            visiblePixels = ListViewUtils.stickyOverlap(absListView, absListView.getChildAt(position - firstVisiblePosition), stickyHeaderListView);
                            if (itemHeight == null) {
                                // Estimate the full height of the feed unit and cache it by item id
                                PlaybackItemState itemState = itemAdapter.mediaViewModelFor(candidate);
                                // Header height plus media height at full width. Example: header
                                // 100, width 1080 and aspect ratio 1.5 give 100 + 720 = 820,
                                // truncated to int.
                                int mediaHeight = (int) (feedLayoutState.headerHeight + feedLayoutState.mediaWidth / candidate.getAspectRatio());
                                if (FeedItemRows.hasExtraRow(candidate, itemState.currentIndex)) {
                                    mediaHeight += feedLayoutState.extraRowHeight;
                                }
                                int rowsHeight = mediaHeight + feedLayoutState.buttonRowHeight;
                                Layout layout = feedLayoutState.textLayouts.captionLayout(candidate,
                                        CaptionOptions.create(false, FeedItemRows.hasSecondaryCaption(candidate, itemState.currentIndex), false));
                                if (candidate.primaryCount != null && candidate.primaryCount.intValue() > 0 || candidate.secondaryCount > 0) {
                                    if (feedLayoutState.countLineHeight == 0) {
                                        if (layout.getLineCount() == 1) {
                                            feedLayoutState.countLineHeight = layout.getLineBottom(0);
                                        } else if (layout.getLineCount() > 1) {
                                            feedLayoutState.countLineHeight = layout.getLineBottom(0) - feedLayoutState.lineSpacing;
                                        }
                                    }
                                    int countLineHeight = feedLayoutState.countLineHeight;
                                    // While the measured value is still 0, the default count line
                                    // height is used. Either way, row padding is added, but only
                                    // when a count is above zero.
                                    rowsHeight = (countLineHeight == 0 ? rowsHeight + feedLayoutState.defaultCountLineHeight : rowsHeight + countLineHeight) + feedLayoutState.rowPadding;
                                }
                                if (FeedItemRows.hasSecondaryCaption(candidate, itemState.currentIndex)) {
                                    // Items with children take the secondary caption from the
                                    // child at the current media index.
                                    FeedItem captionItem = candidate.hasChildItems() ? candidate.getChildItem(itemState.currentIndex) : candidate;
                                    rowsHeight += feedLayoutState.textLayouts.textLayout(captionItem.secondaryCaption).getHeight();
                                }
                                // Rows, caption height, row padding and bottom padding. For
                                // example, 1000 + 60 + 20 + 30 = 1110.
                                int totalHeight = rowsHeight + layout.getHeight() + feedLayoutState.rowPadding + feedLayoutState.bottomPadding;
                                // Test mode logs the estimate once per newly cached id, at low
                                // priority. Cache hits do not log again.
                                if (feedLayoutState.testMode) {
                                    ItemAnalyticsEvent testEvent = AnalyticsUploader.createItemEvent("viewability_test", feedLayoutState.analyticsModule, candidate, null);
                                    testEvent.itemHeight = totalHeight;
                                    AnalyticsUploader.logEvent(feedLayoutState.analyticsModule, candidate, testEvent.build(), AnalyticsPriority.LOW);
                                }
                                itemHeight = totalHeight;
                                feedLayoutState.heightCache.put(candidate.getId(), itemHeight);
                            }
                        }
                        feedItem = candidate;
                    }
                }
            }
            // The last visible item itself must be tracked, or test mode must be on. If an earlier
            // item was tracked but the last is not, nothing is reported.
            if (feedItem != null && visiblePixels != 0) {
                if (feedItem.isViewabilityTracked() || feedLayoutState.testMode) {
                    double visible = (double) visiblePixels;
                    double unitHeight = (double) itemHeight.intValue();
                    // Feed-unit ratio: visible pixels over the estimated height, so 555 of 1110
                    // gives 0.5.
                    impressionReporter.reportRatio(feedItem, "feed_unit", visible / unitHeight);
                    // Needs the sticky header list set by onViewCreated. The viewport is the list
                    // height minus the top chrome; for example, 1920 - 120 = 1800, so 555 px gives
                    // about 0.31.
                    double viewportHeight = (double) (absListView.getHeight() - stickyHeaderListView.getTopChromeArea().height());
                    impressionReporter.reportRatio(feedItem, "viewport", visible / viewportHeight);
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
