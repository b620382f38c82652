/*
 * Shows one topic cluster's explore feed as a list fragment. onCreate reads the session and
 * cluster from its arguments and takes the cluster store, header binder and feed config from the
 * parent ExploreTopicalFragment. It then wires the adapter, scroll, header and back-press helpers,
 * and either shows items already cached for the cluster or starts a network load through
 * fetchFeed. The list's scroll callbacks come to this fragment, which passes them to
 * scrollDispatcher and feedScrollHandler only after the adapter's first layout is done, and logs
 * impressions on the way. feedState holds the paging cursor and load state that fetchFeed,
 * refreshIfStale and the loading checks share, and onViewCreated relies on fields that onCreate
 * must set first.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnera.explore.model.ExploreTopicCluster;
import com.dalnera.igtv.feed.IGTVFeedTrayControllerImpl;
import com.dalnera.ui.listview.StickyHeaderListView;
import com.dalnera.ui.widget.refresh.RefreshableOverscrollableListView;

import java.util.List;
import java.util.Set;

import info.greensoft.igplus.R;

public final class ExploreTopicalFeedFragment extends TopicListFragment implements FeedHost, AnalyticsSession, FeedSettings, BackPressable, AbsListView.OnScrollListener, CommentThreadDelegate, BackPressListener, TopicalFeedCallbacks, BackPressHandler, VideoGridHost, TopicalFeedScrollCallbacks, TopicalFeedVisibility, TopicalFeedImpressions, TopicalFeedLifecycle, FragmentLifecycleHooks {
    public static final Class LOG_CLASS = ExploreTopicalFeedFragment.class;
    /**
     * Grid column setup; onScroll divides the screen width by its columnCount to get the
     * first-scroll distance.
     */
    public GridColumns scrollConfig;
    public TopicClusterStore clusterStore;
    public ExploreTopicCluster topicCluster;
    public TopicHeaderController headerController;
    public FeedAdapter adapter;
    public BackHandler backPressHandler;
    public FeedScrollHandler feedScrollHandler;
    public FeedHeaderController exploreHeader;
    public FeedHeaderController interstitialHeader;
    private IGTVFeedTrayControllerImpl trayController;
    private boolean hasFiredScrollImpression;
    public FeedPrefetcher prefetcher;
    public VideoPlaybackController feedController;
    public UserSession userSession;
    /**
     * Value of SystemClock.elapsedRealtime when the app last went to the background; it starts at
     * 0, so a foreground event with no earlier background always counts as a long absence.
     */
    public long lastBackgroundedTime;
    public boolean hasResumedOnce;
    public DataLoader feedState;
    public boolean needsRefresh;
    public TopicalAdvanceState scrollTracker;
    public String sessionId;
    /**
     * Last scroll state seen while the fragment was visible and the first layout was done;
     * getScrollState returns it.
     */
    private int scrollState;
    public boolean hasLoadedOnce;
    private TopicClusterHeaderBinder headerBinder;
    /**
     * Set only when onCreate skips the first request for an adjacent fragment.
     */
    public boolean deferredLoad;
    public FeedConfig feedConfig;
    public final ViewportTracker loadMoreHelper;
    public final NavigationOrigin visibilityListener;
    private final ReelListener feedListener;
    private final GridCellListener dataListener;
    private final CellLayoutFactory itemListener;
    private final EventListener eventListener;
    private final CellTracker viewListener;
    private final EventListener feedEventListener;
    /**
     * Passes each scroll callback on to every registered listener; onCreate adds four, and
     * addScrollListener and removeScrollListener change the set later.
     */
    public final ListenerRegistry scrollDispatcher;
    private final ComposerDraftState viewportTracker;

    /**
     * These listeners are built before onCreate and each keeps a reference to this fragment; the
     * two EventBus listeners take effect only when onCreate registers them, and onDestroy
     * unregisters them.
     */
    public ExploreTopicalFeedFragment() {
        this.visibilityListener = new ClusterPageNavigationOrigin(this);
        this.feedListener = new ClusterPageReelListener(this);
        this.dataListener = new ClusterPageCellListener(this);
        this.itemListener = new ExploreClickListener(this);
        this.eventListener = new ClusterPageItemRemovedListener(this);
        this.viewListener = new ClusterPageCellTracker(this);
        this.loadMoreHelper = new ViewportTracker(new ClusterPageViewportCallback(this));
        this.feedEventListener = new ClusterPageReloadListener(this);
        this.viewportTracker = new ComposerDraftState();
        this.scrollDispatcher = new ListenerRegistry();
    }

    /**
     * Builds a warm request and a feed request from the same cursor and hands both to feedState.
     * When hasWarmedData is true the cursor is null, so loading starts again from the first page;
     * otherwise it carries on from feedState.nextMaxId. feedState must already exist, which
     * onCreate ensures before its own first call.
     */
    public static void fetchFeed(ExploreTopicalFeedFragment fragment, boolean hasWarmedData, boolean ignoreCache, boolean errorVisible) {
        String feedCursor;
        ClusterFeedLoadListener loadListener = new ClusterFeedLoadListener(fragment, hasWarmedData, errorVisible);
        if (hasWarmedData) {
            feedCursor = null;
        } else {
            feedCursor = fragment.feedState.nextMaxId;
        }
        ApiRequest warmRequest = FeedRequestFactory.createWarmRequest(fragment.getContext(), fragment.userSession, UserSettings.forSession(fragment.userSession).enabled, fragment.topicCluster.id, feedCursor);
        ApiRequest feedRequest = FeedRequestFactory.createFeedRequest(fragment.getContext(), fragment.userSession, fragment.sessionId, false, false, ignoreCache, UserSettings.forSession(fragment.userSession).enabled, fragment.topicCluster.id, fragment.getModuleName(), feedCursor);
        fragment.feedState.load(feedRequest, warmRequest, 4500L, loadListener);
    }

    /**
     * Logs a refresh only when errorVisible is set, and logs a retry event only while the load
     * state is NEEDS_RETRY; in both cases it then reloads from the first page without ignoring the
     * cache.
     */
    public static void refreshFeed(ExploreTopicalFeedFragment fragment, boolean errorVisible) {
        if (errorVisible) {
            FeedLoadLogger.logRefresh(fragment, fragment.sessionId, buildAnalyticsContext(fragment));
        }
        if (fragment.needsRetry()) {
            ActionBarLogger.wrap(AnalyticsEventBuilder.create("action_bar_feed_retry", fragment), fragment.getContext()).log();
        }
        fetchFeed(fragment, true, false, errorVisible);
    }

    /**
     * A new event is built on every call and filled with the current cluster's info, so callers
     * never share one instance.
     */
    public static AnalyticsEvent buildAnalyticsContext(ExploreTopicalFeedFragment fragment) {
        AnalyticsEvent analyticsEvent = AnalyticsEvent.create();
        TopicEventLogger.addClusterInfo(analyticsEvent, fragment.topicCluster);
        return analyticsEvent;
    }

    /**
     * Calls ApiClient.trigger with a fixed identifier before anything else; the adapter gets the
     * action only when an item is given.
     */
    public static void onItemActionSelected(ExploreTopicalFeedFragment fragment, String eventType, FeedItem channelItem, FeedChannel comments) {
        ApiClient.trigger(fragment.getActivity(), fragment.userSession, "900759630073733");
        if (channelItem != null) {
            fragment.adapter.handleItemAction(eventType, channelItem, comments);
        }
    }

    /**
     * feedScrollHandler resumes only while the user-visible hint is set; before onCreate the
     * handler is null, so nothing happens then.
     */
    public static void notifyVisible(ExploreTopicalFeedFragment fragment) {
        if (fragment.feedScrollHandler != null && fragment.mUserVisibleHint) {
            fragment.feedScrollHandler.resume();
        }
    }

    /**
     * The one place that logs item impressions; isForced tells forced impressions apart from
     * normal ones.
     */
    private void logImpression(FeedItem channelItem, int scrollDepth, int cellPosition, boolean isForced) {
        FeedLoadLogger.logImpression(this, this.sessionId, "explore_home_impression", channelItem, isForced, scrollDepth, cellPosition, buildAnalyticsContext(this));
    }

    private void logVisibleImpressions() {
        if (this.feedScrollHandler != null && this.mUserVisibleHint) {
            this.feedScrollHandler.logVisibleItems();
        }
    }

    @Override
    public final void logItemImpression(ReelChannel channel, int scrollDepth, int cellPosition) {
        FeedLoadLogger.logReelImpression(this, this.sessionId, "explore_home_impression", channel, scrollDepth, cellPosition, buildAnalyticsContext(this));
    }

    @Override
    public final void onFeedItemImpression(FeedItem channelItem, int scrollDepth, int cellPosition) {
        logImpression(channelItem, scrollDepth, cellPosition, false);
    }

    @Override
    public final void onFeedItemUpdated(FeedItem channelItem, FeedItemState itemState, int scrollDepth, int cellPosition) {
        // Visible items are logged again only after the first layout is done and only for an item
        // that is still visible.
        if (!this.adapter.isInitialLayoutPending() && channelItem.isVisible()) {
            logVisibleImpressions();
        }
    }

    @Override
    public final void onItemImpressionForced(FeedItem channelItem, int scrollDepth, int cellPosition) {
        logImpression(channelItem, scrollDepth, cellPosition, true);
    }

    @Override
    public final void onItemImpressionEnd(FeedItem channelItem, int totalVisibleTime, int visibilityPercentage) {
    }

    @Override
    public final boolean needsRetry() {
        // True only in NEEDS_RETRY; a null load state does not count.
        return this.feedState.loadState == LoadState.NEEDS_RETRY;
    }

    @Override
    public final void reloadFeed() {
        fetchFeed(this, false, false, false);
    }

    @Override
    public final void removeScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollDispatcher.remove(listener);
    }

    @Override
    public final void refreshIfStale() {
        // Asks for the next page only when feedState allows more loading and the store has not yet
        // marked this cluster as fully loaded.
        if (this.feedState.canLoadMore() && !this.clusterStore.hasLoadedAll(this.topicCluster.id)) {
            fetchFeed(this, false, false, false);
        }
    }

    @Override
    public final void addScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollDispatcher.add(listener);
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final boolean isAdapterLoading() {
        return this.adapter.loading;
    }

    @Override
    public final boolean shouldShowLoadingFooter() {
        // While loading, the adapter's own loading flag decides; otherwise the footer stays until
        // the store reports every page of this cluster as loaded.
        return isLoadingState() ? this.adapter.loading : !this.clusterStore.hasLoadedAll(this.topicCluster.id);
    }

    @Override
    public final boolean isLoadingState() {
        // A null load state counts as loading, so the feed is treated as loading before any state
        // has been set.
        return this.feedState.loadState == LoadState.LOADING || this.feedState.loadState == null;
    }

    @Override
    public final boolean isOrganicEligible() {
        return true;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public final String getModuleName() {
        return ExploreSurface.EXPLORE.moduleName;
    }

    @Override
    public final AnalyticsEvent getAnalyticsContext(FeedItem channelItem) {
        return buildAnalyticsContext(this);
    }

    @Override
    public final boolean hasFeedContent() {
        return this.feedState.hasLoaded();
    }

    @Override
    public final void scrollToTop() {
        // trayController becomes null in onDestroyView, so the tray is only scrolled to the top
        // while the view exists.
        ListView listView = getListViewSafe();
        if (listView != null) {
            ListRefresher.scrollToTop(this, listView);
            IGTVFeedTrayControllerImpl controller = this.trayController;
            if (controller != null && controller.mRecyclerView != null) {
                controller.mRecyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public final int getScrollState() {
        return this.scrollState;
    }

    @Override
    public final void onPeek() {
        this.feedController.stopWithReason("peek", true);
    }

    @Override
    public final void resetAdapterState() {
        this.adapter.resetState();
    }

    @Override
    public final void onFeedCleared() {
    }

    @Override
    public final void onAppBackgrounded() {
        // Uses elapsed realtime, so a change of the wall clock while the app is in the background
        // does not affect the check in onAppForegrounded.
        this.lastBackgroundedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAppForegrounded() {
        // Refresh only after at least 20 minutes in the background and while the list is at its top.
        boolean recentlyActive = SystemClock.elapsedRealtime() - this.lastBackgroundedTime < 1200000;
        // For example, backgrounded at 1,000,000 ms and foregrounded at 2,500,000 ms gives
        // 1,500,000, which is not below 1,200,000, so the feed refreshes from its first page if
        // the list sits at its top.
        if (!recentlyActive && getListViewSafe() != null && ((RefreshableOverscrollableListView) getListViewSafe()).isScrolledToTop()) {
            refreshFeed(this, false);
        }
    }

    @Override
    public final void onResumeTracking() {
        notifyVisible(this);
    }

    @Override
    public final boolean onBackPressed() {
        return this.backPressHandler.onBackPressed();
    }

    @Override
    public final void prefetchAdjacentMedia(FeedItem feedItem, int position) {
        Context context = getContext();
        // Runs only while the fragment is resumed and the context allows prefetching.
        if (isResumed() && CollectionUtil.canPrefetch(context)) {
            // Prefetch the first eligible item among the next 15 cells.
            int start = position + 1;
            for (int i = start; i < this.adapter.getCount() && i < start + 15; i++) {
                CellModel info = this.adapter.getCellModel(i);
                // Cells with no model, the item that was passed in, or cells not marked
                // prefetchable are skipped. From position 3, cells 4 to 18 are checked, fewer if
                // the adapter ends sooner.
                if (info != null && feedItem != info.item && info.prefetchable) {
                    ImageLoadRequest request = new ImageLoadRequest(info.item.getMedia());
                    request.immediate = true;
                    request.moduleName = getModuleName();
                    ImagePrefetcher.log(request, this.userSession);
                    // Returning after the first match means each call issues at most one request.
                    return;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceToken = PerfTracer.begin(this, -869471465);
        Bundle arguments = this.mArguments;
        // The session is read before super.onCreate, so it is ready for anything the superclass
        // calls during creation.
        this.userSession = SessionFactory.fromArguments(arguments);
        super.onCreate(savedInstanceState);
        this.sessionId = arguments.getString("ExploreTopicalFeedFragment.ARGUMENT_SESSION_ID");
        this.topicCluster = (ExploreTopicCluster) arguments.getParcelable("ExploreTopicalFeedFragment.ARGUMENT_TOPIC_CLUSTER");
        ExploreWarmer.forSession(this.userSession).warm();
        this.scrollConfig = GridColumns.DEFAULT;
        // The feed controller reports back to this fragment through feedListener; onPause,
        // onResume and onPeek use it as well.
        this.feedController = new VideoPlaybackController(this, new VideoCallbacks(new ExploreFeedCallbacks(this), this, this.sessionId));
        this.feedController.feedListener = this;
        Context context = getContext();
        this.prefetcher = new FeedPrefetcher(context, new ItemBinderFactory(getContext(), this, this.userSession), this, this.userSession);
        ActionHandler likeEventTracker = new ActionHandler(this, true, getContext());
        ActionHandler eventLogger = new ActionHandler(this, false, getContext());
        // The legacy experiment builds both an explore header and an interstitial header;
        // otherwise only the explore header exists and interstitialHeader stays null, which
        // onViewCreated checks.
        if (FeedExperiments.instance.isLegacyHeaderEnabled(this.userSession)) {
            this.exploreHeader = FeedExperiments.instance.createHeader(this, this.userSession, FeedHeaderType.LEGACY_EXPLORE_HEADER, FeedExperiments.instance.newConfigBuilder().onHeaderShown(new ClusterPageLegacyHeaderShownRunnable(this)).onDismissed(new ClusterPageLegacyHeaderDismissedRunnable(this)).build());
            this.interstitialHeader = FeedExperiments.instance.createHeader(this, this.userSession, FeedHeaderType.LEGACY_EXPLORE_INTERSTITIAL, FeedExperiments.instance.newConfigBuilder().build());
        } else {
            this.exploreHeader = FeedExperiments.instance.createHeader(this, this.userSession, FeedHeaderType.EXPLORE, FeedExperiments.instance.newConfigBuilder().onHeaderShown(new ClusterPageHeaderShownRunnable(this)).onDismissed(new ClusterPageHeaderDismissedRunnable(this)).build());
        }
        // The parent must be an ExploreTopicalFragment; the store, header binder and feed config
        // all come from it.
        ExploreTopicalFragment parentFragment = (ExploreTopicalFragment) this.mParentFragment;

        this.clusterStore = parentFragment.clusterStore;

        FragmentActivity activity = getActivity();
        ExploreTopicCluster cluster = this.topicCluster;
        // The viewed-id set belongs to the parent's store, so every cluster page writes into the
        // same set.
        Set viewedIds = this.clusterStore.state.viewedIds;

        ClusterEventListener clusterListener = new ClusterEventListener(activity, this, this, cluster, viewedIds);
        TopicClusterState clusterState = new TopicClusterState(this, clusterListener);

        boolean rtl = LayoutDirectionUtils.isRtl(getContext());
        this.scrollTracker = new TopicalAdvanceState(rtl);

        IGTVFeedTrayControllerImpl controller = IgtvPlugin.instance.createTrayController(this, this, this.userSession, getLoaderManager(), MediaSourceType.EXPLORE_TRAY, new ClusterPageVideoTrayChangedRunnable(this));
        this.trayController = controller;
        getContext();
        // The adapter receives nearly every helper built above, which is why it is created only
        // after they exist and before the back-press and header controllers that need it.
        this.adapter = new FeedAdapter(getContext(), this, this, new ClusterPageRetryRunnable(this), this, this.prefetcher, this.feedController, this.userSession, this.exploreHeader, this.dataListener, this.feedListener, this, this.itemListener, ReelViewerPlugin.instance.createViewerController(getActivity(), this.userSession), likeEventTracker, this.viewListener, this.scrollConfig, this, this.trayController.getTrayModel(), this.scrollTracker,

                clusterListener

                , (ExploreTopicalFragment) this.mParentFragment, clusterState, false, UserSettings.forSession(this.userSession).enabled);
        setListAdapter(this.adapter);
        this.backPressHandler = new BackHandler(getContext(), this, this.mParentFragment.mFragmentManager, false, this.userSession, this, this, this.adapter, buildAnalyticsContext(this));
        this.backPressHandler.host = this;

        this.headerController = new TopicHeaderController(this, this.adapter, this, likeEventTracker, this.clusterStore.state.viewedIds);
        CommentLifecycleListener feedPresenter = FeedPresenterFactory.create(this, this.mFragmentManager, this, this.adapter, this, null, this.userSession, this, this.viewportTracker, null, eventLogger, buildAnalyticsContext(this));
        // Watches for downward scrolling with the value 6 and reports to this fragment; it
        // receives events through scrollDispatcher, not the lifecycle set.
        DirectionalScrollListener directionListener = new DirectionalScrollListener(ScrollDirection.DOWN, 6, this);

        this.feedScrollHandler = new FeedScrollHandler(this, this.feedController, this.adapter, this.viewportTracker, this, this.userSession);
        this.feedConfig = parentFragment.feedConfig;

        // These helpers follow the fragment's lifecycle as one group once
        // registerLifecycleListener is called; trayController is later removed on its own in
        // onDestroyView.
        LifecycleListenerSet listenerSet = new LifecycleListenerSet();
        listenerSet.add(this.feedScrollHandler);
        listenerSet.add(this.viewportTracker);
        listenerSet.add(this.loadMoreHelper);
        listenerSet.add(feedPresenter);
        listenerSet.add(new GridLayoutHelper(getContext(), this.userSession, new ClusterPageLayoutChangedRunnable(this)));

        GestureHelper gestureHelper = new GestureHelper(this, this, this.userSession);
        gestureHelper.delegate = this;
        listenerSet.add(gestureHelper);
        listenerSet.add(this.backPressHandler);
        listenerSet.add(ScreenshotObserver.create(getActivity()));
        listenerSet.add(likeEventTracker);
        listenerSet.add(this.trayController);
        registerLifecycleListener(listenerSet);
        this.scrollDispatcher.add(directionListener);
        this.scrollDispatcher.add(this.viewportTracker);
        this.scrollDispatcher.add(this.headerController);
        this.scrollDispatcher.add(clusterState);

        // Must be matched by the unregister calls in onDestroy so the bus drops its references to
        // this fragment.
        EventBus.instance.register(ExploreFeedEvent.class, this.feedEventListener).register(ExploreItemEvent.class, this.eventListener);
        this.headerBinder = parentFragment.headerBinder;
        // Items the store already cached for this cluster decide the path: an empty or missing
        // list starts a network load, a non-empty list is shown at once from the cache.
        List infoList = (List) this.clusterStore.state.feedCache.itemsByCluster.get(this.topicCluster.id);
        if (infoList == null || infoList.isEmpty()) {
            this.feedState = new DataLoader(getContext(), this.userSession.userId, this.mParentFragment.getLoaderManager());
            this.adapter.topicCluster = this.topicCluster;
            FeedAdapter.refreshItems(this.adapter);
            boolean createdAsAdjacentFragment = arguments.getBoolean("ExploreTopicalFeedFragment.ARGUMENT_CREATED_AS_ADJACENT_FRAGMENT");
            // A fragment not created as adjacent always loads; an adjacent one loads only when the
            // prefetch flag is on, and then ignores the cache.
            if (!createdAsAdjacentFragment || (createdAsAdjacentFragment && ExperimentFlags.adjacentFeedPrefetch.get(this.userSession).booleanValue())) {
                fetchFeed(this, true, createdAsAdjacentFragment, false);
            } else {
                // No request is made here; the adapter stays in its refreshed empty state.
                this.deferredLoad = true;
            }
        } else {
            String nextMaxId = (String) this.clusterStore.state.feedCache.nextMaxIdByCluster.get(this.topicCluster.id);
            // The cached cursor is restored into a new loader; a missing more-available entry is
            // read as false.
            this.feedState = new DataLoader(getContext(), this.userSession.userId, this.mParentFragment.getLoaderManager(), nextMaxId, this.clusterStore.state.feedCache.moreAvailableByCluster.get(this.topicCluster.id) != null && (Boolean) this.clusterStore.state.feedCache.moreAvailableByCluster.get(this.topicCluster.id));
            HighlightTray tray = (HighlightTray) this.clusterStore.state.feedCache.trayByCluster.get(this.topicCluster.id);
            FeedAdapter feedAdapter = this.adapter;
            ExploreTopicCluster exploreTopicCluster = this.topicCluster;
            // The cached items, cursor and tray are applied in one call, together with whether the
            // cluster is fully loaded.
            feedAdapter.setItems(infoList, nextMaxId, exploreTopicCluster, tray, this.clusterStore.hasLoadedAll(exploreTopicCluster.id), true);
        }
        PerfTracer.end(this, -1368970718, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceToken = PerfTracer.begin(this, 849898520);
        View inflate = inflater.inflate(R.layout.layout_overscrollable_feed, container, false);
        PerfTracer.end(this, -1276535866, traceToken);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // headerBinder was copied from the parent in onCreate, so onCreate must have run first;
        // the cluster header is attached to this list.
        TopicClusterController clusterController = this.headerBinder.owner.clusterController;
        clusterController.headerAttacher.attach(getListViewSafe(), this.adapter, clusterController.headerView);
        // The sticky header list is set on feedScrollHandler before super.onViewCreated runs.
        this.feedScrollHandler.stickyHeaderListView = (StickyHeaderListView) view.findViewById(R.id.sticky_header_list);
        super.onViewCreated(view, savedInstanceState);
        // This fragment becomes the list's only direct scroll listener and passes events on
        // itself.
        getListView().setOnScrollListener(this);
        RefreshableOverscrollableListView listView = (RefreshableOverscrollableListView) getListView();
        // Overscroll is turned off only when the cluster is fully loaded and the feed config is
        // enabled.
        listView.overscrollDisabled = this.clusterStore.hasLoadedAll(this.topicCluster.id) && this.feedConfig.isEnabled();
        listView.overscrollListener = this;
        listView.setupAndEnableRefresh(new ClusterPageRefreshListener(this));
        listView.refreshSpinnerEnabled = false;
        // A missing colour resource is logged as a warning and the list keeps its default
        // overscroll background.
        try {
            listView.setOverscrollBackgroundColor(ColorResolver.getColor(getContext(), R.color.grey_0));
        } catch (Resources.NotFoundException e) {
            Logger.warn(LOG_CLASS, "Error reading attribute color from theme", e);
        }
        EventRegistry.instance.register(this);
        // The full-screen progress bar shows only while the feed is loading and the adapter is not
        // showing its own loading state.
        ListProgressBar.setProgressVisible(isLoadingState() && !isAdapterLoading(), mView);
        this.exploreHeader.attach();
        // The interstitial header is attached only when it exists and the legacy experiment is
        // still enabled.
        if (!(this.interstitialHeader == null || !FeedExperiments.instance.isLegacyHeaderEnabled(this.userSession))) {
            this.interstitialHeader.attach();
        }
    }

    @Override
    public final void onDestroy() {
        int traceToken = PerfTracer.begin(this, 1880428904);
        super.onDestroy();
        // Undoes the EventBus registration from onCreate; it has to happen here, not in
        // onDestroyView, because the registration outlives the view.
        EventBus.instance.unregister(ExploreFeedEvent.class, this.feedEventListener).unregister(ExploreItemEvent.class, this.eventListener);
        PerfTracer.end(this, -1344149113, traceToken);
    }

    @Override
    public final void onDestroyView() {
        int traceToken = PerfTracer.begin(this, -1929646886);
        super.onDestroyView();
        // The tray controller is unregistered and set to null here, which is why scrollToTop
        // checks it for null.
        unregisterLifecycleListener(this.trayController);
        this.trayController = null;
        EventRegistry.instance.unregister(this);
        PerfTracer.end(this, -48666982, traceToken);
    }

    @Override
    public final void onPause() {
        int traceToken = PerfTracer.begin(this, -2142935907);
        // Scroll tracking and playback pause before super.onPause.
        if (this.feedScrollHandler != null) {
            this.feedScrollHandler.pause();
        }
        this.feedController.pause();
        super.onPause();
        // Cancels any load held by the session's Repost loader when leaving the screen.
        ImageLoader oldLoader = Repost.forSession(this.userSession).loader;
        if (oldLoader != null) {
            oldLoader.cancel();
        }
        PerfTracer.end(this, 2104775870, traceToken);
    }

    @Override
    public final void onResume() {
        int traceToken = PerfTracer.begin(this, 726467330);
        // Playback resumes only while the fragment is visible to the user.
        if (this.mUserVisibleHint) {
            this.feedController.resume();
        }
        super.onResume();
        // Before the first layout, visibility is left to onScroll, which logs once the list is
        // laid out.
        if (!this.adapter.isInitialLayoutPending()) {
            notifyVisible(this);
        }
        // Each resume clears the pending-refresh flag.
        this.needsRefresh = false;
        PerfTracer.end(this, 2025484660, traceToken);
    }

    @Override
    public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll events are ignored entirely unless the fragment is visible to the user.
        if (this.mUserVisibleHint) {
            // Fires once per fragment when the first child's top has moved past one column's
            // width; for example, a screen 1080 px wide with 3 columns needs more than 360 px.
            if (!this.hasFiredScrollImpression && listView.getChildCount() > 0 && Math.abs(listView.getChildAt(0).getTop()) > ViewUtils.getScreenWidth(getContext()) / this.scrollConfig.columnCount) {
                this.hasFiredScrollImpression = true;
                FeedLoadLogger.logFirstScroll(this, this.sessionId);
            }
            // Until the first layout is done, events are dropped; the first event after the list
            // is laid out marks the layout complete, passes the event on and logs the items in
            // view.
            if (!this.adapter.isInitialLayoutPending()) {
                this.scrollDispatcher.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
                this.feedScrollHandler.onScroll(listView, firstVisibleItem, visibleItemCount);
            } else if (ElevationCompat.isLaidOut(listView)) {
                this.adapter.onInitialLayoutComplete();
                this.scrollDispatcher.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
                this.feedScrollHandler.onScroll(listView, firstVisibleItem, visibleItemCount);
                logVisibleImpressions();
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView listView, int scrollState) {
        // The stored state and its dispatch both need visibility and a finished first layout.
        if (this.mUserVisibleHint && !this.adapter.isInitialLayoutPending()) {
            this.scrollState = scrollState;
            this.scrollDispatcher.onScrollStateChanged(listView, scrollState);
            // State 0 is AbsListView's idle state; an empty message 0 is sent to
            // feedScrollHandler's handler after 200 ms.
            if (scrollState == 0) {
                FeedScrollHandler feedScrollHandler = this.feedScrollHandler;
                feedScrollHandler.handler.sendEmptyMessageDelayed(0, 200);
            }
        }
    }

    @Override
    public final void onCellSelected(ClusterCell cell, int totalVisibleTime) {
    }

    @Override
    public final void onTabChanged(int index) {
    }

    @Override
    public final void onFeedPageLoaded(String currentFeedFilterId, int state, List metadataSet, BaseViewHolder updatedHolder, String feedFilterId) {
    }

    @Override
    public final void onFeedPageError(String feedFilterId, int errorNum, List metadataSet) {
    }
}
