/*
 * Fragment that shows a feed built from the lists and promotion slots held by the session's
 * ActionLogger. It fetches further pages through a DataLoader and shows loading, error and empty
 * states on the list's EmptyStateView. onCreate must run first: it wires the controller, loader,
 * load-more listener, adapter and header controllers, fills the adapter once with rebuildItems,
 * and subscribes three event listeners that onDestroy unsubscribes. "Loading" means the loader is
 * in LOADING or the controller is refreshing, and that one test drives loadFeed, canShowContent
 * and updateEmptyState. A refresh asked for while not resumed waits in pendingResume until
 * onResume.
 */
package app.ui;

import com.dalnera.mainactivity.MainActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalnera.ui.listview.EmptyStateView;

import info.greensoft.igplus.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class ActivityFeedFragment extends ListViewFragment implements FeedHost, LoadingAware, AbsListView.OnScrollListener, FragmentLifecycleHooks {
    public NewsfeedAdapter adapter;
    public HeaderController headerController;
    public ActionLogger feedController;
    public HeaderController sectionHeaderController;
    public UserSession userSession;
    /**
     * Scroll callbacks reach this registry only while the user-visible hint is set. The load-more
     * listener joins it in onViewCreated and leaves in onDestroyView, so each view lifetime adds
     * it once.
     */
    private final ListenerRegistry scrollTracker = new ListenerRegistry();
    private DataLoader loader;
    private EndlessScrollListener loadMoreController;
    private FeedLifecycleListener lifecycleListener;
    private RecommendedUserActions visibilityTracker;
    private UserStateWatcher emptyStateHelper;
    /**
     * Records a refresh asked for while the fragment was not resumed; onResume replays it with
     * refreshFeed(false) and then clears the flag.
     */
    private boolean pendingResume;
    /**
     * These are kept as fields so that onDestroy unregisters the same instances that onCreate
     * registered with the event bus.
     */
    private final EventListener sectionEventListener = new SectionEventHandler(this);
    private final EventListener bannerEventListener = new BannerEventHandler(this);
    private final EventListener storyEventListener = new StoryEventHandler(this);

    /**
     * Appends rows to adapter.items in a fixed order: snapshot, stories, stories promotion,
     * sections, primary and secondary promotions, recommended, then suggested with an optional
     * header. Earlier items come next when sectionCount is above zero, then activities, then
     * earlier items when sectionCount is zero. Nothing is removed from items here. A null list and
     * an empty list are skipped alike.
     */
    public static void rebuildItems(ActivityFeedFragment fragment) {
        FeedItem feedItem = fragment.feedController.snapshot;
        NewsfeedAdapter newsfeedAdapter = fragment.adapter;
        List stories = fragment.feedController.stories;
        List sections = fragment.feedController.sections;
        List recommended = fragment.feedController.recommended;
        List suggested = fragment.feedController.suggested;
        List activities = fragment.feedController.activities;
        List headerTitles = fragment.feedController.headerTitles;
        List headerStarts = fragment.feedController.headerStarts;
        List earlier = fragment.feedController.earlier;
        int sectionCount = fragment.feedController.sectionCount;
        // Each single-item slot is added only when isPresent reports a value. The snapshot may be
        // null, which the impression check at the end also tests.
        BackgroundFailure snapshotSlot = BackgroundFailure.of(feedItem);
        BackgroundFailure primarySlot = BackgroundFailure.of(fragment.feedController.primaryPromotion);
        BackgroundFailure secondarySlot = BackgroundFailure.of(fragment.feedController.secondaryPromotion);
        BackgroundFailure storiesSlot = BackgroundFailure.of(fragment.feedController.storiesPromotion);
        boolean hasStories = stories != null && !stories.isEmpty();
        boolean hasSections = sections != null && !sections.isEmpty();
        boolean hasRecommended = recommended != null && !recommended.isEmpty();
        boolean hasSuggested = suggested != null && !suggested.isEmpty();
        boolean hasActivities = activities != null && !activities.isEmpty();
        boolean hasHeaderTitles = headerTitles != null && !headerTitles.isEmpty();
        boolean hasHeaderStarts = headerStarts != null && !headerStarts.isEmpty();
        boolean hasEarlier = earlier != null && !earlier.isEmpty();
        boolean hasSectionCount = sectionCount > 0;
        newsfeedAdapter.sectionCount = sectionCount;
        newsfeedAdapter.showFooter = false;
        newsfeedAdapter.highlightPosition = -1;
        if (snapshotSlot.isPresent()) {
            newsfeedAdapter.items.add(snapshotSlot.get());
        }
        if (hasStories) {
            newsfeedAdapter.items.addAll(stories);
            NewsfeedAdapter.trackItems(newsfeedAdapter, stories);
        }
        if (storiesSlot.isPresent()) {
            newsfeedAdapter.items.add(storiesSlot.get());
        }
        if (hasSections) {
            newsfeedAdapter.items.addAll(sections);
        }
        if (primarySlot.isPresent()) {
            newsfeedAdapter.items.add(primarySlot.get());
        }
        if (secondarySlot.isPresent()) {
            newsfeedAdapter.items.add(secondarySlot.get());
        }
        if (hasRecommended) {
            newsfeedAdapter.items.addAll(recommended);
            NewsfeedAdapter.trackItems(newsfeedAdapter, recommended);
        }
        if (hasSuggested) {
            // The suggested header appears when header info exists and the header is visible, or
            // when there is no header info but activity rows follow. With header info present but
            // headerVisible false, suggested rows come without a header.
            boolean showHeader = newsfeedAdapter.hasHeaderInfo && newsfeedAdapter.headerVisible;
            if (!newsfeedAdapter.hasHeaderInfo && hasActivities) {
                showHeader = true;
            }
            if (showHeader) {
                newsfeedAdapter.items.add(newsfeedAdapter.suggestedHeader);
            }
            newsfeedAdapter.items.addAll(suggested);
            NewsfeedAdapter.trackItems(newsfeedAdapter, suggested);
        }
        // Earlier items go before the activities when sectionCount is positive and after them
        // otherwise, so they are added at most once.
        if (hasEarlier && hasSectionCount) {
            NewsfeedAdapter.addEarlierItems(newsfeedAdapter, earlier);
        }
        if (hasActivities) {
            // The titled layout needs at least one headerStarts entry per title; each entry is the
            // index in activities where that title's run begins. Titles [A, B], starts [0, 3] and
            // five activities give A rows 0 to 2 and B rows 3 to 4. With starts [0, 7], A is
            // capped at 5 and B's loop runs from 7 to 5, so B adds nothing.
            if (hasHeaderStarts && hasHeaderTitles && headerStarts.size() >= headerTitles.size()) {
                int section = 0;
                while (section < headerTitles.size()) {
                    int size = activities.size();
                    int next = section + 1;
                    int end;
                    // Each titled section runs up to the next section's start, capped at the list size
                    if (next >= headerTitles.size() || (end = (Integer) headerStarts.get(next)) >= size) {
                        end = size;
                    }
                    for (int index = (Integer) headerStarts.get(section); index < end; index++) {
                        // The header row is written on a section's first pass, so a section with
                        // an empty range adds no header.
                        if (index == ((Integer) headerStarts.get(section)).intValue()) {
                            newsfeedAdapter.items.add(new HeaderRowItem((String) headerTitles.get(section)));
                        }
                        newsfeedAdapter.items.add(activities.get(index));
                    }
                    section = next;
                }
            } else {
                // Untitled activities get activityHeader when suggested rows exist or when
                // anything was already added. A feed with only activities shows no header.
                if (hasSuggested) {
                    newsfeedAdapter.items.add(newsfeedAdapter.activityHeader);
                } else {
                    if (!newsfeedAdapter.items.isEmpty()) {
                        newsfeedAdapter.items.add(newsfeedAdapter.activityHeader);
                    }
                }
                newsfeedAdapter.items.addAll(activities);
            }
            NewsfeedAdapter.trackItems(newsfeedAdapter, activities);
        }
        if (hasEarlier && !hasSectionCount) {
            NewsfeedAdapter.addEarlierItems(newsfeedAdapter, earlier);
        }
        // Finds the second item flagged HIDE and stores its index as hiddenCutoff, or -1 when
        // fewer than two exist. For [a, hide, b, hide, c] the loop stops at position 4 after
        // counting index 3, so the cutoff is 3.
        LayoutState layoutState = newsfeedAdapter.layoutState;
        int cutoff;
        int position = 0;
        int hiddenCount = 0;
        while (position < newsfeedAdapter.items.size() && hiddenCount < 2) {
            Object item = newsfeedAdapter.items.get(position);
            if ((item instanceof HideableItem) && ((HideableItem) item).hasState(VisibilityState.HIDE)) {
                hiddenCount++;
            }
            position++;
        }
        if (hiddenCount != 2) {
            cutoff = -1;
        } else {
            cutoff = position - 1;
        }
        layoutState.hiddenCutoff = cutoff;
        EventTracker.notifyDataSetChanged(newsfeedAdapter, 35018704);
        // The logged flag gates the impression, so a snapshot already marked is skipped on later
        // rebuilds.
        if (feedItem != null && !feedItem.logged) {
            fragment.lifecycleListener.logImpression(feedItem);
            feedItem.markLogged();
        }
    }

    /**
     * Does nothing while the loader or the controller is busy, so a retry or a scroll-triggered
     * call during a fetch starts no second request. The request carries the controller's maxId and
     * the loader's nextCursor, and LoadCallback receives the result.
     */
    public final void loadFeed() {
        if (!isLoading()) {
            this.loader.load(FeedRequest.create(this.userSession, this.feedController.maxId, this.loader.nextCursor, false), new LoadCallback(this));
            this.feedController.update();
        }
    }

    /**
     * Returns early before the view exists. Loading takes priority. Otherwise the controller's
     * empty flag selects the error state, whose retry listener is set in onViewCreated, and
     * anything else selects the empty state.
     */
    public static void updateEmptyState(ActivityFeedFragment fragment) {
        if (fragment.mView != null) {
            EmptyStateView emptyStateView = (EmptyStateView) fragment.getListView().getEmptyView();
            if (fragment.isLoading()) {
                emptyStateView.showLoading();
            } else if (fragment.feedController.empty) {
                emptyStateView.showError();
            } else {
                emptyStateView.showEmpty();
            }
        }
    }

    private void refreshHeaders() {
        this.headerController.refresh();
        // sectionHeaderController exists only when onCreate found the legacy header experiment on;
        // the experiment is checked again on each call.
        if (this.sectionHeaderController != null && FeedExperiments.instance.isLegacyHeaderEnabled(this.userSession)) {
            this.sectionHeaderController.refresh();
        }
    }

    /**
     * When resumed, this shows the header, refreshes and updates the controller, shows the empty
     * view only if no data is present, notifies the parent and refreshes the headers. Otherwise it
     * only records the request. The parameter hides the field of the same name, so the else branch
     * needs this.pendingResume.
     */
    @Override
    public final void refreshFeed(boolean pendingResume) {
        if (isResumed()) {
            this.adapter.headerVisible = true;
            ActionLogger controller = this.feedController;
            ActionLogger.refresh(controller, pendingResume, false);
            controller.update();
            if (!this.feedController.hasData()) {
                updateEmptyState(this);
            }
            ParentFragment.onChildRefreshed(this);
            refreshHeaders();
        } else {
            this.pendingResume = true;
        }
    }

    @Override
    public final boolean shouldShowRetry() {
        // Retry is offered when the loader asks for it or when the controller's empty flag is set,
        // the same flag that selects the error view.
        return this.loader.state == LoadState.NEEDS_RETRY || this.feedController.empty;
    }

    @Override
    public final void setupLoader() {
        // The pending response is taken and cleared before use, so it seeds a loader only once.
        // The new loader replaces the one from onCreate and starts from that response's next max
        // id and more-available flag.
        FeedResponse pendingResponse = this.feedController.pendingResponse;
        this.feedController.pendingResponse = null;
        if (pendingResponse != null) {
            this.loader = new DataLoader(getContext(), this.userSession.token, getLoaderManager(), pendingResponse.getNextMaxId(), pendingResponse.isMoreAvailable());
            EventTracker.notifyDataSetChanged(this.adapter, -984938672);
        }
        if (this.loader.shouldLoad()) {
            loadFeed();
        }
    }

    @Override
    public final boolean hasItems() {
        return !this.adapter.items.isEmpty();
    }

    @Override
    public final boolean hasMoreItems() {
        return this.loader.hasMore();
    }

    @Override
    public final void clearListView() {
        if (this.mView != null) {
            ListRefresher.scrollToTop(this, getListView());
        }
    }

    @Override
    public final boolean canShowContent() {
        // Content can show unless a load is running with no rows yet: loading with three items
        // gives true, and loading with none gives false.
        return !isLoading() || hasItems();
    }

    @Override
    public final boolean isLoading() {
        return this.loader.state == LoadState.LOADING || this.feedController.refreshing;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, so only a successful result for request 11 switches the host
        // activity, which must be a MainActivity, to the profile tab.
        if (requestCode == 11 && -1 == resultCode) {
            ((MainActivity) getRootActivity()).switchToTab(TabType.PROFILE.toString());
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int trace = PerfTracer.traceStart(this, 505073697);
        if (ExperimentFlags.ACTIVITY_REDESIGN.getValue().booleanValue()) {
            getContext().getTheme().applyStyle(R.style.Theme_ActivityRedesign, true);
        } else {
            ThemeUtil.applyDefaultTheme(getContext());
        }
        super.onCreate(bundle);
        this.userSession = ArgumentsParser.getUserSession(this.mArguments);
        // The controller is fetched before the adapter is built, because hasHeaderInfo and the
        // first rebuildItems both read it.
        this.feedController = ActionLogger.getInstance(this.userSession);
        this.loadMoreController = new EndlessScrollListener(Direction.DOWN, 8, this);
        this.loader = new DataLoader(getContext(), this.userSession.token, getLoaderManager());
        this.lifecycleListener = new NewsfeedActionHandler(this, getActivity(), this, this.userSession);
        this.visibilityTracker = new FeedPresenter(this, this.userSession, this, getActivity());
        // Only the legacy experiment creates sectionHeaderController; otherwise it stays null,
        // which refreshHeaders tests.
        if (FeedExperiments.instance.isLegacyHeaderEnabled(this.userSession)) {
            this.headerController = FeedExperiments.instance.createController(this, this.userSession, FeedHeaderType.LEGACY_ACTIVITY_FEED_HEADER, FeedExperiments.instance.newConfigBuilder().setOnLoadListener(new HeaderLoadListener(this)).setOnErrorListener(new HeaderErrorListener(this)).build());
            this.sectionHeaderController = FeedExperiments.instance.createController(this, this.userSession, FeedHeaderType.LEGACY_ACTIVITY_FEED_INTERSTITIAL, FeedExperiments.instance.newConfigBuilder().build());
        } else {
            this.headerController = FeedExperiments.instance.createController(this, this.userSession, FeedHeaderType.ACTIVITY_FEED, FeedExperiments.instance.newConfigBuilder().setOnLoadListener(new ActivityHeaderLoadListener(this)).setOnErrorListener(new FeedErrorListener(this)).build());
        }
        // The parent fragment must be a ParentFragment that also implements NewsfeedTabHost, or
        // these casts throw ClassCastException. lifecycleListener fills three of the adapter's
        // listener slots.
        this.adapter = new NewsfeedAdapter(getContext(), this.userSession, ((ParentFragment) this.mParentFragment).impressionTracker, this.visibilityTracker, (NewsfeedTabHost) this.mParentFragment, this.lifecycleListener, this.lifecycleListener, this.lifecycleListener, this.headerController, this, ((ParentFragment) this.mParentFragment).tabController, getModuleName());
        setListAdapter(this.adapter);
        registerLifecycleListener(this.lifecycleListener);
        this.emptyStateHelper = new UserStateWatcher(getContext(), this.userSession, this.adapter);
        // This must be set before rebuildItems, whose suggested-header choice reads it.
        this.adapter.hasHeaderInfo = this.feedController.headerInfo != null;
        rebuildItems(this);
        EventBus.instance.register(FeedRefreshEvent.class, this.sectionEventListener);
        EventBus.instance.register(FeedUpdateEvent.class, this.bannerEventListener);
        EventBus.instance.register(NewsItemEvent.class, this.storyEventListener);
        PerfTracer.traceEnd(this, 1750873119, trace);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int trace = PerfTracer.traceStart(this, 2027598665);
        View inflate = layoutInflater.inflate(R.layout.layout_refreshablelistview_with_empty_state, viewGroup, false);
        PerfTracer.traceEnd(this, -684723507, trace);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        int trace = PerfTracer.traceStart(this, -1527189012);
        EventBus.instance.unregister(FeedRefreshEvent.class, this.sectionEventListener);
        EventBus.instance.unregister(FeedUpdateEvent.class, this.bannerEventListener);
        EventBus.instance.unregister(NewsItemEvent.class, this.storyEventListener);
        super.onDestroy();
        unregisterLifecycleListener(this.lifecycleListener);
        PerfTracer.traceEnd(this, 584556480, trace);
    }

    @Override
    public final void onDestroyView() {
        int trace = PerfTracer.traceStart(this, 1378534921);
        // Undoes what onViewCreated started. The load-more listener leaves the scroll registry, so
        // a recreated view can add it again without a duplicate.
        this.emptyStateHelper.stop();
        this.scrollTracker.remove(this.loadMoreController);
        super.onDestroyView();
        PerfTracer.traceEnd(this, 1088250373, trace);
    }

    @Override
    public final void onFeedCleared() {
    }

    @Override
    public final String getModuleName() {
        return "newsfeed_you";
    }

    @Override
    public final void onPause() {
        int trace = PerfTracer.traceStart(this, -1063050932);
        ((ParentFragment) this.mParentFragment).impressionTracker.seenItems.clear();
        this.visibilityTracker.pause();
        super.onPause();
        PerfTracer.traceEnd(this, -1757218742, trace);
    }

    @Override
    public final void onPrepareRefresh() {
    }

    @Override
    public final void onResume() {
        int trace = PerfTracer.traceStart(this, -69749594);
        super.onResume();
        if (this.pendingResume) {
            refreshFeed(false);
            this.pendingResume = false;
        }
        this.visibilityTracker.resume();
        PerfTracer.traceEnd(this, 561559491, trace);
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Events are forwarded only while the fragment is marked visible to the user, so an
        // off-screen page does not trigger load-more.
        if (this.mUserVisibleHint) {
            this.scrollTracker.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (this.mUserVisibleHint) {
            this.scrollTracker.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // After attaching load-more, the fragment registers with its parent. The empty view then
        // gets its EMPTY icon, tint, title and message, plus an ERROR icon whose click retries the
        // load.
        this.scrollTracker.add(this.loadMoreController);
        ((ParentFragment) this.mParentFragment).registerChild(this);
        ((EmptyStateView) getListView().getEmptyView()).setIcon(R.drawable.empty_state_heart, EmptyStateType.EMPTY).setTint(ColorResolver.getColor(getContext(), R.color.grey_9), EmptyStateType.EMPTY).setTitle(R.string.newsfeed_you_empty_view_title, EmptyStateType.EMPTY).setMessage(R.string.newsfeed_you_empty_view_subtitle, EmptyStateType.EMPTY).setIcon(R.drawable.loadmore_icon_refresh_compound, EmptyStateType.ERROR).setClickListener(new ActivityFeedRetryListener(this), EmptyStateType.ERROR).show();
        super.onViewCreated(view, bundle);
        getListView().setOnScrollListener(this);
        // The first empty-state update happens here, because updateEmptyState returns early while
        // mView is null.
        updateEmptyState(this);
        this.emptyStateHelper.start();
        refreshHeaders();
        ImpressionTrackerUtil.attach(this);
    }

    @Override
    public final void onRetry() {
        loadFeed();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        EventBus.instance.post(new UserVisibilityEvent(isVisibleToUser));
        // feedController is null until onCreate runs. A visible page with no data refreshes,
        // unless the controller's empty flag is set; in that case the error view and its retry
        // stay as they are.
        if (isVisibleToUser && this.feedController != null) {
            onPrepareRefresh();
            if (!this.feedController.hasData()) {
                ActionLogger feedController = this.feedController;
                if (!feedController.empty) {
                    refreshFeed(false);
                }
            }
        }
    }

    static {
        new HashSet<>(Arrays.asList(new String[]{"feed_request"}));
    }
}
