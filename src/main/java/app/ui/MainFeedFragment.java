/*
 * Runs the main feed screen as a list fragment. onCreate builds one MainFeedAdapter and wires it
 * into a loader, a refresh coordinator, story and header trays, action handlers and pills, all
 * bound to the session read from the arguments. The list's only scroll listener is the fragment
 * itself, which relays events through a ScrollListenerGroup to every registered helper and holds
 * them back while the adapter has an update waiting, until the list is at the top again. Pull,
 * back press, warm start and a stored refresh reason all fetch through MainFeedLoader.fetch, and
 * each skips the fetch when FeedFetchSettings reports fetching blocked. Registrations are paired
 * by stage: view-level listeners go in onViewCreated and out in onDestroyView, onResume and
 * onPause toggle visibility tracking, and onDestroy removes the event listeners that onCreate
 * registered.
 */
package app.ui;

import com.dalnera.pendingmedia.store.PendingMediaStore;

import com.dalnera.mainactivity.MainActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ui2.FollowBackBadge;
import app.ui2.GhostMode;

import com.dalnera.igtv.feed.IGTVFeedController;
import com.dalnera.igtv.feed.IGTVFeedTrayControllerImpl;
import com.dalnera.mainfeed.tooltip.FavoritesFeedTooltipHelper;
import com.dalnera.realtimeclient.RealtimeClientManager;
import com.dalnera.ui.listview.StickyHeaderListView;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class MainFeedFragment extends ListViewFragment implements AnalyticsModule, FeedSettings, BackPressable, AbsListView.OnScrollListener, BackPressListener, ScrollHostFragment, ActionBarConfigurator, BackPressHandler, FeedSectionHost, OrganicEligibility, SponsoredEligibility, TokenListener, AppStateListener, FeedRefreshListener, ComposerDataSource {
    /**
     * Static, so it is shared by every instance. onResume reads it and clears it in one step. When
     * it was set, onResume posts a ScrollToTopRunnable onto the list's message queue instead of
     * scrolling at once.
     */
    public static boolean reloadPending;
    /**
     * Static cache filled by the first updateBannerPadding call. It is true when
     * ViewUtils.getScreenWidth returns 320 or less, so 320 gives true and 360 gives false. Every
     * instance reuses it afterwards.
     */
    private static Boolean isSmallScreen;
    public static final Class TAG = MainFeedFragment.class;
    /**
     * 43,200,000 ms is 12 hours: 12 × 60 × 60 × 1000.
     */
    public static final Long TWELVE_HOURS_MS = 43200000L;
    /**
     * Set in onCreate only when the SCROLL_PERF_LISTENER flag is on, so it may stay null.
     * onDestroyView removes it from the group and clears it.
     */
    private AbsListView.OnScrollListener extraScrollListener;
    public MainFeedAdapter adapter;
    public DirectionalScrollTrigger prefetchScrollTrigger;
    private ListAdapterHelper findFriendsHelper;
    public MediaImporter mediaImporter;
    private FavoritesFeedTooltipHelper favoritesFeedTooltipHelper;
    public FeedTrayHelper feedTrayHelper;
    private FeedItemBinderGroup itemBinderGroup;
    public VisibilityController visibilityController;
    private ModerationController actionSheetController;
    public NewFeedPill pullToRefreshPill;
    public EventListener loginListener;
    private ScrollStateTracker scrollStateTracker;
    public LifecycleHelper lifecycleHelper;
    /**
     * Records a warm-start refresh that was asked for while the fragment was not added. onAttach
     * checks it and runs refreshOnWarmStart again.
     */
    private boolean pendingWarmStartRefresh;
    public FeedDelegate feedDelegate;
    public MainFeedLoader feedLoader;
    private IGTVFeedController igtvFeedController;
    private IGTVFeedTrayControllerImpl igtvTrayController;
    public ModerationController secondaryModerationController;
    private View directButton;
    private ComposerConfig commentThreadController;
    public boolean showsTopHeader;
    public boolean headerControllerEnabled;
    /**
     * True between a feedDelegate.onVisible call and the matching onInvisible call, so the
     * delegate never gets two of either in a row. The header and section logging helpers also read
     * it, so they log only while the feed is tracked as visible.
     */
    private boolean listenersAttached;
    /**
     * Set true by refreshFeed and copied straight into reelTrayController.pendingRefresh. The
     * methods here never set it back to false.
     */
    public boolean refreshRequested;
    public HeaderBanner headerBanner;
    private FeedState feedState;
    /**
     * When present, onPause cancels it and allows a running task to be interrupted.
     */
    public Future pendingTask;
    FeedItemHandler feedItemHandler;
    private StoriesTrayController highlightsTrayController;
    public RefreshCoordinator refreshCoordinator;
    private StoriesTrayController storiesTrayController;
    public ScrollTracker scrollTracker;
    public FeedActionHandler feedActionHandler;
    public HeaderController headerController;
    public ReelTrayController reelTrayController;
    public FeedTracker feedTracker;
    private EventListener loginEventListener;
    public NewFeedPill newPostsPill;
    private boolean backToRefreshEnabled;
    public FeedSection headerSection;
    private boolean backScrollEnabled;
    public FeedSection interstitialSection;
    private boolean profileButtonEnabled;
    public FeedTooltipController tooltipController;
    public Object feedKey;
    public int pendingPosition;
    private boolean timingEnabled;
    /**
     * Top offset handed to listHeaderSlider. onCreate starts it at the plain action bar height.
     * configureActionBar recomputes it, adding the video setting banner height and then the
     * bannerHost height when those exist.
     */
    public int actionBarHeight;
    private ProfileActionsMenu profileActionsMenu;
    public ListHeaderSlider listHeaderSlider;
    public StickyHeaderListView stickyHeaderListView;
    public PromptController promptController;
    public ViewLoadTracker loadingTracker;
    private InAppBrowserController browserController;
    public UserSession session;
    private CarrierInfoProvider carrierInfoProvider;
    public FeedLoadState feedLoadState;
    public VideoSettingBanner videoSettingBanner;
    private ActionBarScrollListener actionBarScrollListener;
    private AdapterScrollListener adapterScrollListener;
    private BroadcastRegistration followStatusReceiver;
    private CabooseHost cabooseHost;
    private ModerationController moderationController;
    /**
     * Last scroll state relayed to the listeners, returned by getCurrentViewType. It is not
     * updated while the adapter has an update pending.
     */
    private int scrollState;
    private MediaSeenTracker mediaSeenTracker;
    /**
     * Helpers that need scroll events join this group instead of the list view. onViewCreated and
     * onVisibleFragmentChanged set the fragment as the list's scroll listener, and dispatchScroll
     * fans the events out from here.
     */
    private final ScrollListenerGroup scrollListeners = new ScrollListenerGroup();
    private final VisibilityTracker visibilityTracker = new VisibilityTracker();
    /**
     * Bound to the looper of the thread that constructs the fragment. onDestroy passes null to
     * drop every callback and message queued on it.
     */
    public Handler handler = new Handler();
    /**
     * NONE means no refresh is owed. showFindFriendsOrNux sets FIND_NEW_FRIENDS before leaving the
     * screen, and the next onResume fetches with that reason and resets it to NONE.
     */
    public RefreshReason pendingRefreshReason = RefreshReason.NONE;
    /**
     * Lets other code skip the back-press scroll to top once. onBackPressed clears it at the end
     * of every call, whether or not it handled the press.
     */
    public boolean suppressBackScroll = false;
    /**
     * Both flags are read once when the fragment object is built, so a change to them only reaches
     * a new instance.
     */
    private final boolean playbackTrackingEnabled = ExperimentFlags.PLAYBACK_TRACKING.get();
    private final boolean syncUserOnResume = ExperimentFlags.SYNC_USER_ON_RESUME.get();
    /**
     * Shared with the loader, the prefetcher and the profile data provider. onCreate and onResume
     * set it visible, and onPause clears it.
     */
    public final FragmentVisibility visibilityState = new FragmentVisibility();
    private final EventListener followListener = new FollowEventListener(this);
    private final EventListener followBackListener = new FollowBackEventListener(this);
    private final EventListener hashtagFollowListener = new HashtagFollowEventListener(this);
    private final EventListener postEventListener = new PostEventListener(this);
    // The viewer's feed posts still uploading show at the top of the feed, each in its pending row.
    private final EventListener pendingMediaListener = event -> adapter.setPendingPosts(PendingMediaStore.getInstance().getPendingFeedPosts());
    /**
     * A single provider is handed to the adapter, binders, loggers and coordinator, so they all
     * report the same session id.
     */
    public SessionIdProvider sessionIdProvider = new SessionIdProvider();
    /**
     * onResume refreshes it from BadgeStore. configureActionBar marks the profile button activated
     * when it is above zero.
     */
    public int profileBadgeCount = 0;
    public final FeedLifecycleObserver feedLifecycleObserver = new FeedLifecycleObserver(new FeedLifecycleCallback(this));
    private final EventListener refreshEventListener = new RefreshEventListener(this);
    private final EventListener suggestedUsersListener = new SuggestedUsersEventListener(this);
    private final EventListener itemChangedListener = new FeedItemChangedListener(this);
    private final EventListener resetEventListener = new ResetEventListener(this);
    private final EventListener reloadListener = new FeedReloadListener(this);
    private final EventListener wamLaunchListener = new LaunchButtonNuxEventHandler(this);
    private final EventListener profileBadgeListener = new ProfileBadgeListener(this);
    private final EventListener gatedFeedListener = new GatedFeedListener(this);
    private final EventListener badgeEventListener = new FeedBadgeListener(this);
    private final PillAnchorProvider pillAnchor = new PillAnchorProvider(this);
    private final HeaderBannerCallback headerBannerCallback = new HeaderBannerCallback(this);
    public final ResetListener resetListener = new ResetListener();

    /**
     * The FeedFragmentBinding is created with this fragment, and its reference is not kept.
     */
    public MainFeedFragment() {
        new FeedFragmentBinding(this);
    }

    /**
     * The refresh reason is stored before navigating, so when this fragment resumes, onResume
     * fetches with FIND_NEW_FRIENDS. An account that AccountHelper reports empty gets the
     * "empty_feed" megaphone fragment in place of this one. Any other account goes to the
     * find-friends flow through findFriendsHelper.
     */
    public final void showFindFriendsOrNux() {
        pendingRefreshReason = RefreshReason.FIND_NEW_FRIENDS;
        if (AccountHelper.isAccountEmpty(session)) {
            FragmentNavigator navigator = new FragmentNavigator(getActivity());
            navigator.fragment = MegaphoneFactory.INSTANCE.get().create("empty_feed", getString(R.string.find_friends_follow_people));
            navigator.replace();
        } else {
            findFriendsHelper.launch(FindFriendsEntryPoint.NUX_MAIN_SCREEN);
        }
    }

    /**
     * Logs only while listenersAttached is true and the pager is at its start or its end, not
     * between them. handleHeaderSectionShown and logSectionViewed use the same guard.
     */
    public static void logSectionShown(MainFeedFragment fragment, FeedBanner banner, FeedSection section) {
        if (fragment.listenersAttached && !fragment.isMiddleOfFeed()) {
            FeedExperiments.INSTANCE.onSectionShown(banner, section);
        }
    }

    /**
     * Does nothing while a load is already running. Otherwise it logs a retry when the last load
     * failed, marks a head fetch on feedLoadState, and fetches with PULL_TO_REFRESH unless
     * fetching is blocked. The tray reload, the igtvFeedController new-video load and showing the
     * action bar still run when the fetch itself was skipped.
     */
    public final void refreshFeed(Map extras) {
        if (!feedState.isLoading()) {
            if (feedState.hasFailed()) {
                FeedRetryLogger.log(AnalyticsEvent.create("action_bar_feed_retry", this), getContext()).send();
            }
            feedLoadState.onFetch(FetchType.HeadFetch);
            refreshRequested = true;
            MainFeedLoader loader = feedLoader;
            RefreshReason reason = RefreshReason.PULL_TO_REFRESH;
            if (!FeedFetchSettings.isFetchBlocked()) {
                MainFeedLoader.fetch(loader, true, reason, extras);
            }
            // refreshRequested was set just above, so the tray always receives true here before
            // its loader reloads.
            reelTrayController.pendingRefresh = refreshRequested;
            reelTrayController.loader.reload();
            igtvFeedController.loadNewVideos();
            ActionBarScrollListener scrollListener = this.actionBarScrollListener;
            if (scrollListener != null) {
                scrollListener.setVisible(true);
            }
        }
    }

    /**
     * Builds a prefetch-only image request keyed by the media's cache key and tagged with this
     * module's name. The video info is passed only for video media and is null for anything else.
     */
    public static PrefetchItem createPrefetchItem(MainFeedFragment fragment, Media media) {
        ImageRequestBuilder builder = ImageLoader.INSTANCE.newRequest(media.getImageUrl(fragment.getContext()));
        builder.prefetch = true;
        builder.cacheKey = media.cacheKey;
        builder.moduleName = fragment.getModuleName();
        ImageRequest request = builder.build();
        VideoInfo video = media.isVideo() ? media.getVideo() : null;
        return new PrefetchItem(media.getId(), request, video);
    }

    /**
     * Does nothing before the view exists. After the feed list is scrolled to the top, the story
     * tray asks for a refresh when the list's first item was not visible. It then scrolls its own
     * recycler to the start, smoothly when SMOOTH_SCROLL_TRAY is on.
     */
    public final void scrollToTop() {
        if (mView != null) {
            ListScrollHelper.scrollToTop(this, getListView(), visibilityState);
            ReelTrayController trayController = reelTrayController;
            if (trayController != null && trayController.recyclerView != null) {
                if (!ListViewUtils.isFirstItemVisible(trayController.fragment.getListView())) {
                    trayController.refreshOnScrollToTop();
                }
                if (ExperimentFlags.SMOOTH_SCROLL_TRAY.get(trayController.userSession)) {
                    ReelTrayScroller.smoothScrollToStart(trayController.recyclerView);
                } else {
                    trayController.recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Removes the listener from the fan-out group only. The list view's own scroll listener stays
     * the fragment.
     */
    @Override
    public final void removeScrollListener(AbsListView.OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /**
     * Returns null when the fragment has no activity or no root activity. Otherwise the root
     * activity must implement TabBarHost, or the cast throws.
     */
    public static TabBarController getTabBarController(MainFeedFragment fragment) {
        if (fragment.getActivity() != null && fragment.getRootActivity() != null) {
            return ((TabBarHost) fragment.getRootActivity()).getTabBarController();
        }
        return null;
    }

    /**
     * Nothing happens when there is no list view. A load with showSpinner and SHOW_LOADING_SPINNER
     * both true also shows the refresh spinner; without them only the loading state is set.
     * loading false clears the loading state.
     */
    public final void setLoadingState(boolean loading, boolean showSpinner) {
        if (getListViewSafe() != null) {
            RefreshableListView listViewSafe = (RefreshableListView) getListViewSafe();
            if (loading) {
                if (showSpinner && ExperimentFlags.SHOW_LOADING_SPINNER.get()) {
                    listViewSafe.setIsLoading(true);
                    listViewSafe.showRefreshSpinner();
                } else {
                    listViewSafe.setIsLoading(true);
                }
            } else {
                listViewSafe.setIsLoading(false);
            }
        }
    }

    /**
     * Counts the rows above the feed items: one for the top header when showsTopHeader is set, and
     * one more when the tray loader reports a tray. For example, a header with a tray gives 2, and
     * a tray alone gives 1.
     */
    public static int getListHeaderCount(MainFeedFragment fragment) {
        int count;
        if (fragment.showsTopHeader) {
            count = 1;
        } else {
            count = 0;
        }
        return fragment.reelTrayController.loader.hasTray ? count + 1 : count;
    }

    /**
     * The root activity must implement ComposerSession, or the cast throws.
     */
    public static FeedHost getFeedHost(MainFeedFragment fragment) {
        return ((ComposerSession) fragment.getRootActivity()).getFeedHost();
    }

    /**
     * The result depends on the first-party token store's user id. If it equals fbid, a signed
     * POST is scheduled with fbid, the stored token and the device id, answered through
     * ConvertTokenCallback. A different non-null id only logs a mismatch, and a null id logs that
     * no token exists. A null fbid never matches, so it lands in one of the two logging branches.
     */
    public static void convertFacebookToken(MainFeedFragment fragment, String fbid) {
        if (FirstPartyTokenStore.getInstance().getUserId() != null && FirstPartyTokenStore.getInstance().getUserId().equals(fbid)) {
            AnalyticsEvent.create("ig_fbconnected_backend_matches_first_party_token", fragment).send();
            ApiRequestBuilder builder = new ApiRequestBuilder(fragment.session);
            builder.method = HttpMethod.POST;
            builder.path = "fb/convert_big_blue_token/";
            ApiRequestBuilder request = builder.addParam("fbid", fbid).addParam("big_blue_token", FirstPartyTokenStore.getInstance().getToken()).addParam("device_id", DeviceInfo.getDeviceId(fragment.getContext()))
                    .setResponseParser(ConvertTokenResponseParser.class).setSigned();
            ConvertTokenCallback callback = new ConvertTokenCallback(fragment);
            ApiTask task = request.build();
            task.callback = callback;
            TaskScheduler.schedule(task);
        } else if (FirstPartyTokenStore.getInstance().getUserId() != null) {
            AnalyticsEvent.create("ig_first_party_token_mismatch", fragment).send();
        } else {
            AnalyticsEvent.create("ig_fbconnected_backend_no_first_party_token", fragment).send();
        }
    }

    /**
     * True only when the adapter reports zero feed items.
     */
    public static boolean hasNoItems(MainFeedFragment fragment) {
        return fragment.adapter.getFeedItemCount() == 0;
    }

    /**
     * The friendship cache must allow showing the user. A pending request counts as not following:
     * FollowStatusNotFollowing and FollowStatusRequested return true, and every other status
     * returns false.
     */
    public static boolean isNotFollowing(MainFeedFragment fragment, User user) {
        return FriendshipCache.getInstance(fragment.session).shouldShow(user) && (user.followStatus == FollowStatus.FollowStatusNotFollowing || user.followStatus == FollowStatus.FollowStatusRequested);
    }

    /**
     * With the header controller on, the new height goes to the controller. Otherwise the slider
     * gets the list, the adapter and the new height as its offset.
     */
    @Override
    public final void onActionBarHeightChanged(int height) {
        if (headerControllerEnabled) {
            headerController.onActionBarHeightChanged(height);
        } else {
            listHeaderSlider.setListAndOffset(getListViewSafe(), adapter, height);
        }
    }

    /**
     * While the adapter holds a pending update, scroll events are dropped unless the list is at
     * the top. At the top the update is applied first and the event is forwarded afterwards. A
     * pending update therefore lands only once the user is back at the top, and until then the
     * listeners receive no onScroll calls.
     */
    public static void dispatchScroll(MainFeedFragment fragment, AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!fragment.adapter.isUpdatePending()) {
            fragment.scrollListeners.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        } else if (ListViewUtils.isAtTop(view)) {
            fragment.adapter.applyPendingUpdate();
            fragment.scrollListeners.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Logs a SEEN megaphone event for the item stored in the holder's slot, only when such an item
     * exists and has not been logged yet.
     */
    public static void logMegaphoneSeen(MainFeedFragment fragment, MegaphoneSlotHolder holder) {
        FeedItem item = MegaphoneStore.get(fragment.getContext(), fragment.session, holder.getSlot());
        if (item != null && !item.wasLogged()) {
            FeedItemHandler itemHandler = fragment.getFeedItemHandler();
            MegaphoneSurface surface = MegaphoneSurface.MAIN_FEED;
            MegaphoneLogger.log(itemHandler.session, item, MegaphoneAction.SEEN, surface);
        }
    }

    /**
     * Uses the same guard as logSectionShown. It marks the header as shown in the session-wide
     * FeedHeaderState and resets any pull gesture on the list, then reports to FeedExperiments.
     */
    public static void handleHeaderSectionShown(MainFeedFragment fragment, FeedBanner banner, FeedSection section) {
        if (fragment.listenersAttached && !fragment.isMiddleOfFeed()) {
            FeedHeaderState.getInstance(fragment.session).headerShown = true;
            if (fragment.getListViewSafe() != null) {
                ((RefreshableListView) fragment.getListView()).resetPull();
            }
            FeedExperiments.INSTANCE.onHeaderShown(section, banner, fragment.getContext());
        }
    }

    public static void logSectionViewed(MainFeedFragment fragment, FeedBanner banner) {
        if (fragment.listenersAttached && !fragment.isMiddleOfFeed()) {
            FeedExperiments.INSTANCE.onSectionViewed(banner, fragment.getContext(), fragment.session.userId);
        }
    }

    @Override
    public final ListHeaderSlider getListHeaderSlider() {
        return listHeaderSlider;
    }

    /**
     * Created on first use and reused afterwards. It captures findFriendsHelper when it is built,
     * so it must not be requested before onCreate has built that helper.
     */
    private FeedItemHandler getFeedItemHandler() {
        if (feedItemHandler == null) {
            feedItemHandler = new FeedItemHandler(session, this, findFriendsHelper);
        }
        return feedItemHandler;
    }

    /**
     * Takes back the list's scroll listener. It stops visibility tracking when the pager offset is
     * zero and starts it when the host is at the pager's end position. Any position between leaves
     * tracking as it is.
     */
    @Override
    public final void onVisibleFragmentChanged(FeedHost feedHost) {
        getListView().setOnScrollListener(this);
        if (isAtTop()) {
            stopVisibilityTracking();
        } else if (isAtBottom()) {
            startVisibilityTracking();
        }
    }

    /**
     * Reads the pager offset for the feed host's position and counts exactly 0.0 as the top.
     */
    private boolean isAtTop() {
        ComposerSession rootActivity = (ComposerSession) getRootActivity();
        float position = rootActivity.getFeedHost().position;
        return rootActivity.getPager().getOffset(position) == 0.0F;
    }

    /**
     * Compares the host position with the pager's end position exactly, so a float even slightly
     * short of the end returns false.
     */
    private boolean isAtBottom() {
        return ((ComposerSession) getRootActivity()).getFeedHost().position == ((ComposerSession) getRootActivity()).getPager().getEndPosition();
    }

    /**
     * True when either caboose flag is on for the session. onViewCreated and onDestroyView both
     * check it, so cabooseHost is added and removed under the same condition.
     */
    private static boolean isNuxEnabled(UserSession userSession) {
        return ExperimentFlags.CABOOSE_ENABLED.get(userSession) || ExperimentFlags.CABOOSE_ALT_ENABLED.get(userSession);
    }

    @Override
    public final void addScrollListenerSafe(AbsListView.OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * directButton is null in profile-button mode and after onDestroyView, and then nothing
     * changes. For an ImageView the count sets the activated state, the description and the
     * drawable level, capped at 10000: 3 gives level 3 and 25000 gives 10000. Other views get the
     * count through BadgeViews, and the slider rule is applied again.
     */
    @Override
    public final void onUnreadCountChanged(UnreadCountUpdate update) {
        View view = directButton;
        if (view != null) {
            int count = update.count;
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setActivated(count > 0);
                imageView.setImageLevel(Math.min(count, 10000));
                imageView.setContentDescription(imageView.getResources()
                        .getString(count > 0 ? R.string.notification_badge_description
                        : R.string.message));
            } else {
                BadgeViews.setCount(view, count);
            }
            updateBannerPadding();
        }
    }

    /**
     * True when the pager is neither at offset zero nor at its end position.
     */
    private boolean isMiddleOfFeed() {
        return !isAtTop() && !isAtBottom();
    }

    /**
     * onVisible fires only on the change from not attached to attached. The comment controller is
     * added to visibilityTracker on every call, though.
     */
    private void startVisibilityTracking() {
        if (!listenersAttached) {
            feedDelegate.onVisible();
            listenersAttached = true;
        }
        visibilityTracker.add(commentThreadController);
    }

    /**
     * Reverses startVisibilityTracking. It also hides the keyboard and clears the activity's
     * focused view, so no input keeps focus while the feed is not tracked.
     */
    private void stopVisibilityTracking() {
        if (listenersAttached) {
            feedDelegate.onInvisible();
            listenersAttached = false;
        }
        visibilityTracker.remove(commentThreadController);
        if (mView != null) {
            ViewUtils.hideKeyboard(mView);
        }
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            getActivity().getCurrentFocus().clearFocus();
        }
    }

    /**
     * When the fragment is not added, only the flag is set and onAttach runs this again. Otherwise
     * the last fetch is compared with WARM_START_REFRESH_MINUTES: a 10-minute setting gives a
     * 600,000 ms limit, so a fetch 11 minutes ago (660,000 ms) reloads the tray and, with auto
     * refresh on, fetches with WARM_START. Math.abs also counts a future timestamp by its
     * distance. A recent fetch, or none at all (null), takes the tray path below.
     */
    private void refreshOnWarmStart() {
        if (!isAdded()) {
            pendingWarmStartRefresh = true;
            return;
        }
        pendingWarmStartRefresh = false;
        MainFeedLoader loader = feedLoader;
        if (loader.lastFetchTime != null && Math.abs(new Date().getTime() - loader.lastFetchTime.longValue())
                > TimeUnit.MINUTES.toMillis(ExperimentFlags.WARM_START_REFRESH_MINUTES.get().intValue())) {
            reelTrayController.loader.reload();
            if (refreshCoordinator.autoRefreshEnabled) {
                MainFeedLoader warmLoader = feedLoader;
                RefreshReason reason = RefreshReason.WARM_START;
                if (!FeedFetchSettings.isFetchBlocked()) {
                    MainFeedLoader.fetch(warmLoader, true, reason, null);
                }
            }
        } else {
            // An open perf measurement is closed with both the feed and the tray marked SKIPPED,
            // since this path makes no feed fetch.
            FeedTracker tracker = this.feedTracker;
            if (tracker.perfLogger.isRunning()) {
                tracker.feedLoadState = tracker.trayLoadState = LoadState.SKIPPED;
                tracker.finish();
            }
            reelTrayController.skipNextScroll = true;
            ReelTrayController trayController = reelTrayController;
            boolean visible = isVisible();
            boolean trayOnScreen = ListViewUtils.isFirstItemVisible(getListView());
            ReelTrayFetcher trayLoader = trayController.loader;
            String surface = ExperimentFlags.TRAY_FETCH_SURFACE.get(trayLoader.userSession);
            // && binds tighter than ||, so the tray fetches for "any_surfaces", for "feed_surface"
            // while the fragment is visible, and for "tray_on_screen" while it is visible with the
            // list's first item on screen. Every other case only marks the reel store stale, and
            // only when TRAY_MARK_STALE is on.
            if (surface.equals("any_surfaces") || surface.equals("feed_surface") && visible
                    || surface.equals("tray_on_screen") && visible && trayOnScreen) {
                trayLoader.fetch();
            } else if (ExperimentFlags.TRAY_MARK_STALE.get(trayLoader.userSession)) {
                ReelPlugin.INSTANCE.getStore(trayLoader.userSession).setStale(true);
            }
        }
    }

    /**
     * Enabling resets the slider offset and asks the list for a new layout with that offset.
     * Disabling only flips the flag.
     */
    private void setTrayEnabled(boolean enabled) {
        if (enabled) {
            listHeaderSlider.resetOffset();
            ListView listViewSafe = getListViewSafe();
            if (listViewSafe != null) {
                listViewSafe.requestLayout();
            }
        }
        listHeaderSlider.enabled = enabled;
    }

    /**
     * Every action goes to the item handler first. The five listed actions, any CANCEL button and
     * a "dismiss" action then clear the adapter's pending update. Other actions leave it in place.
     */
    @Override
    public final void onNetegoAction(FeedItem item, MegaphoneButton button) {
        getFeedItemHandler().handleAction(item, button, MegaphoneSurface.MAIN_FEED);
        if ("show_interest_survey".equals(button.action) || "turn_on_push".equals(button.action) || "turn_on_sms".equals(button.action)
                || "connect_contacts".equals(button.action) || "data_saver".equals(button.action)) {
            adapter.setPendingUpdate(null);
        }
        if (button.buttonAction == ButtonAction.CANCEL || "dismiss".equals(button.action)) {
            adapter.setPendingUpdate(null);
        }
    }

    /**
     * The slider is enabled only when the header controller is off and the screen is not small.
     * For example, a width of 320 disables it and 360 enables it.
     */
    private void updateBannerPadding() {
        if (isSmallScreen == null) {
            isSmallScreen = ViewUtils.getScreenWidth(getContext()) <= 320;
        }
        if (headerControllerEnabled) {
            setTrayEnabled(false);
        } else {
            setTrayEnabled(!isSmallScreen);
        }
    }

    /**
     * Routes each activator type to its screen or dialog through the item handler, which is built
     * on first use. Other types do nothing.
     */
    @Override
    public final void onActivatorTriggered(ActivatorType type) {
        FeedItemHandler itemHandler = getFeedItemHandler();
        ProfileActionsMenu actionsMenu = this.profileActionsMenu;
        switch (type) {
            case CONTACT_IMPORTER_ACTIVATOR:
                ContactImporter.launch(itemHandler.session, itemHandler.fragment);
                break;
            case COMPLETE_PROFILE_ACTIVATOR:
                {
                    FragmentNavigator navigator = new FragmentNavigator(itemHandler.fragment.getActivity());
                    navigator.fragment = EditProfilePlugin.INSTANCE.getFactory().create("profile");
                    navigator.backStackName = "EditProfileFragment.BACK_STACK_NAME";
                    navigator.replace();
                    break;
                }
            case ADD_PHONE_NUMBER_ACTIVATOR:
                {
                    Bundle bundle = new Bundle();
                    PhoneNumberFlow.putFlow(bundle, PhoneNumberFlow.ARGUMENT_ADD_PHONE_NUMBER_FLOW);
                    FragmentNavigator navigator = new FragmentNavigator(itemHandler.fragment.getActivity()).setFragmentWithArgs(PhoneEntryPlugin.getInstance().getFactory().createPhoneEntryFragment(itemHandler.session), bundle);
                    navigator.backStackName = "PhoneNumberEntryFragment.BACKSTATE_NAME";
                    navigator.replace();
                    break;
                }
            case FB_CONNECTED_ACTIVATOR:
                {
                    itemHandler.findFriendsHelper.launch(FindFriendsEntryPoint.MEGAPHONE);
                    break;
                }
            case ADD_PROFILE_PHOTO_ACTIVATOR:
                actionsMenu.showAddPhotoDialog(itemHandler.fragment.getContext());
                break;
            default:
                break;
        }
    }

    /**
     * A SELF_UPDATE item clears the adapter's pending update before the handler processes it.
     * Other item types leave the pending update in place.
     */
    @Override
    public final void onSelfUpdate(FeedItem item) {
        if (item.type == FeedItemType.SELF_UPDATE) {
            adapter.setPendingUpdate(null);
        }
        getFeedItemHandler().handleUpdate(item, MegaphoneSurface.MAIN_FEED);
    }

    /**
     * Logs the dismissal as a megaphone event, then drops the adapter's pending update.
     */
    @Override
    public final void onItemDismissed(FeedItem item) {
        FeedItemHandler itemHandler = getFeedItemHandler();
        MegaphoneSurface surface = MegaphoneSurface.MAIN_FEED;
        MegaphoneLogger.log(itemHandler.session, item, MegaphoneAction.DISMISSED, surface);
        adapter.setPendingUpdate(null);
    }

    @Override
    public final void onItemSeen(FeedItem item) {
        FeedItemHandler itemHandler = getFeedItemHandler();
        MegaphoneSurface surface = MegaphoneSurface.MAIN_FEED;
        MegaphoneLogger.log(itemHandler.session, item, MegaphoneAction.SEEN, surface);
    }

    /**
     * Skipped when the fragment is detached, when the list is missing, or while the tray helper is
     * showing.
     */
    @Override
    public final void onScrollToTopRequested() {
        if (!isDetached() && getListView() != null) {
            FeedTrayHelper trayHelper = feedTrayHelper;
            if (trayHelper == null || !trayHelper.isShowing()) {
                scrollToTop();
            }
        }
    }

    /**
     * Rebuilds the action bar on each call. It adds the title logo and camera button, then the
     * header controller view or the optional video setting banner, then a profile or message
     * button. It adds an igtvFeedController entry point when that feature is on, and a fresh
     * scroll listener. Because it can run repeatedly, each listener or banner it creates replaces
     * and unregisters the previous one, and actionBarHeight is recomputed from scratch.
     */
    @Override
    public final void configureActionBar(ActionBarHelper actionBar) {
        boolean igtvEnabled = IGTVFeedControllerFactory.INSTANCE.isIgtvEnabled(getContext());
        actionBar.setTitleClickListener(this);
        View titleView = actionBar.inflateCustomTitle(R.layout.action_bar_title_logo, 0, 0);
        // With igtvFeedController enabled the camera uses the outline camera icon; otherwise it
        // uses the stories icon.
        int cameraIcon = igtvEnabled ? R.drawable.instagram_camera_outline_24
                : R.drawable.bar_button_stories;
        CameraClickHandler cameraClickHandler = new CameraClickHandler(this);
        GhostMode.addGhostModeButton(actionBar);
        View cameraButton = actionBar.createImageButton(cameraIcon, R.string.camera, cameraClickHandler);
        if (headerControllerEnabled) {
            actionBar.addCustomView(headerController.headerView);
        } else {
            // The old banner is unbound and removed from the scroll group before a new one is
            // bound, so repeated calls leave a single banner listener. The offset becomes the bar
            // height plus the banner's dimension; for example, a 168 px bar and a 72 px banner
            // give 240.
            if (NuxHelper.isEnabled(this.session, "ig_select_free_data_banner")) {
                LinearLayout layout = (LinearLayout) actionBar.addInflatedView(R.layout.zero_rating_video_setting_banner);
                VideoSettingBanner banner = this.videoSettingBanner;
                if (banner != null) {
                    removeScrollListener(banner);
                    VideoSettingBannerBinder.unbind(this.videoSettingBanner);
                }
                this.videoSettingBanner = new VideoSettingBanner(layout);
                VideoSettingBannerBinder.bind(this.session, this.videoSettingBanner);
                addScrollListenerSafe(this.videoSettingBanner);
                this.actionBarHeight = ScreenMetrics.getActionBarHeight(getContext()) + getResources()
                        .getDimensionPixelSize(R.dimen.zero_rating_video_settings_banner_height);
            } else {
                VideoSettingBanner banner = this.videoSettingBanner;
                if (banner != null) {
                    removeScrollListener(banner);
                    VideoSettingBannerBinder.unbind(this.videoSettingBanner);
                    this.videoSettingBanner = null;
                }
                this.actionBarHeight = ScreenMetrics.getActionBarHeight(getContext());
            }
            // The slider takes the recomputed offset at once, with the list and adapter.
            listHeaderSlider.setListAndOffset(getListViewSafe(), adapter, this.actionBarHeight);
        }
        cameraButton.setId(R.id.action_bar_left_button);
        // Profile-button mode shows a profile icon and leaves directButton null. Otherwise a
        // message button is built and kept in directButton for later unread-count updates.
        if (profileButtonEnabled) {
            Context context = getContext();
            int badgeCount = this.profileBadgeCount;
            ProfileClickHandler clickHandler = new ProfileClickHandler(this);
            ProfileLongClickHandler longClickHandler = new ProfileLongClickHandler(this);
            UserSession userSession = this.session;
            boolean multipleAccounts = ContextHelper.hasMultipleAccounts();
            AnimatableDrawable icon;
            // With DOT_BADGES on, several accounts show the user's avatar and a single account
            // shows a plain profile icon, both with a dot badge. With the flag off, a badged icon
            // with a gradient is used.
            if (ExperimentFlags.DOT_BADGES.get(userSession)) {
                if (multipleAccounts) {
                    AvatarDrawable avatar = new AvatarDrawable(ViewUtils.dpToPx(context, 28), 1,
                            ColorResources.getColor(context, R.color.avatar_stroke), 0, 0, 0, true, userSession.getUser().getProfilePicUrl());
                    icon = new AnimatableDrawable(context, avatar, avatar, null, true, R.color.white,
                            R.color.red_5, 30);
                } else {
                    icon = new AnimatableDrawable(context, R.drawable.profile_single,
                            R.drawable.profile_single, R.color.black,
                            R.color.black, null, true, R.color.white,
                            R.color.red_5, 30);
                }
                icon.useDotBadge();
            } else {
                icon = new AnimatableDrawable(context, R.drawable.profile_single,
                        R.drawable.profile_single_badged, R.color.black,
                        R.color.white,
                        Integer.valueOf(R.drawable.profile_badged_gradient), true,
                        R.color.red_5, R.color.white, 30);
            }
            // A long-click handler is attached only when several accounts exist. The button starts
            // activated when profileBadgeCount is above zero.
            actionBar.addIconButton(icon, R.string.profile_description, false, clickHandler, !multipleAccounts ? null : longClickHandler).setActivated(badgeCount > 0);
        } else {
            MessageClickHandler messageClickHandler = new MessageClickHandler(this);
            View button;
            if (igtvEnabled) {
                Context context = getContext();
                UserSession userSession = this.session;
                AnimatableDrawable icon;
                if (ExperimentFlags.DOT_BADGES.get(userSession)) {
                    icon = new AnimatableDrawable(context, R.drawable.instagram_direct_outline_24,
                            R.drawable.instagram_direct_outline_24,
                            R.color.black, R.color.black, null, true,
                            R.color.white, R.color.red_5, 30);
                    icon.setBadgeColor(R.color.red_5);
                } else {
                    icon = new AnimatableDrawable(context, R.drawable.instagram_direct_outline_24,
                            R.drawable.nav_direct_badged, R.color.black,
                            R.color.white,
                            Integer.valueOf(R.drawable.direct_gradient_square), true,
                            R.color.blue_5, R.color.white, 30);
                }
                button = actionBar.createDrawableIconButton(icon, R.string.message, messageClickHandler);
            } else {
                button = actionBar.inflateButtonView(R.layout.action_bar_badged_button_legacy,
                        R.string.message, messageClickHandler, true);
                button.findViewById(R.id.action_bar_icon)
                        .setBackgroundResource(R.drawable.instagram_direct_filled_24);
            }
            directButton = button;
            // The starting count is read directly from UnreadCounts and applied the same way
            // onUnreadCountChanged applies updates, so the button shows it before any change
            // arrives.
            int unreadCount = UnreadCounts.INSTANCE.getCount(this.session);
            if (button instanceof ImageView) {
                ImageView imageView = (ImageView) button;
                imageView.setActivated(unreadCount > 0);
                imageView.setImageLevel(Math.min(unreadCount, 10000));
                imageView.setContentDescription(imageView.getResources()
                        .getString(unreadCount > 0 ? R.string.notification_badge_description
                        : R.string.message));
            } else {
                BadgeViews.setCount(button, unreadCount);
            }
        }
        // Applies the small-screen and header-controller rule to the slider again once the buttons
        // are in place.
        updateBannerPadding();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        // The logo moves left when IGTV adds
        // a right-side button.
        layoutParams.gravity = igtvEnabled ? Gravity.CENTER_VERTICAL | Gravity.LEFT : Gravity.CENTER;
        titleView.setLayoutParams(layoutParams);
        titleView.setOnClickListener(new ProfileClickListener(this));
        // A new scroll listener is made on every call, so the previous one is removed first;
        // onDestroyView removes the latest one.
        if (this.actionBarScrollListener != null) {
            removeScrollListener(this.actionBarScrollListener);
        }
        // With the header controller on, the bar's scroll listener drives the controller;
        // otherwise it drives this fragment. Both targets are held through weak references, so the
        // listener does not keep them alive.
        this.actionBarScrollListener = actionBar.createScrollListener();
        if (headerControllerEnabled) {
            ActionBarScrollListener scrollListener = this.actionBarScrollListener;
            HeaderController controller = headerController;
            scrollListener.target = new WeakReference<>(controller);
        } else {
            this.actionBarScrollListener.target = new WeakReference<>(this);
        }
        addScrollListenerSafe(this.actionBarScrollListener);
        // The igtvFeedController gets an entry-point button. With IGTV_TRAY on it also gets its
        // own scroll listener and a banner host, either the badge style or the gradient banner by
        // flag. The host is bound to the controller's new video items and receives scroll events
        // from that listener.
        if (igtvEnabled) {
            IGTVFeedController controller = igtvFeedController;
            FragmentActivity activity = getActivity();
            controller.mEntryPointButton = actionBar.createIconButton(controller.iconRes, R.string.igtv_app_name,
                    new IgtvButtonClickHandler(controller, activity));
            if (ExperimentFlags.IGTV_TRAY.get(controller.userSession)) {
                (controller.actionBarScrollListener = actionBar.createScrollListener()).secondaryTarget = new WeakReference<>(controller);
                if (ExperimentFlags.IGTV_BADGE_STYLE.get(controller.userSession)) {
                    IgtvBadgeController badgeController = new IgtvBadgeController(controller.context);
                    badgeController.owner = new WeakReference<>(controller);
                    controller.bannerHost = badgeController;
                } else {
                    GradientBannerController bannerController = new GradientBannerController(controller.context);
                    bannerController.listener = new BannerListener(controller, activity);
                    controller.bannerHost = bannerController;
                }
                controller.bannerHost.bind(controller.newVideoItems);
                controller.actionBarScrollListener.addListener(controller.bannerHost);
            }
            IGTVFeedController.updateEntryPoint(controller);
            if (controller.bannerHost != null && !headerControllerEnabled) {
                // The long-video banner hangs under the bar too, so the top offset takes its height as well.
                this.actionBarHeight += controller.bannerHost.bannerHeight();
                listHeaderSlider.setListAndOffset(getListViewSafe(), adapter, this.actionBarHeight);
            }
        }
        // The header controller always receives the newest listener. Its progress is set to 1.0
        // when it reports itself collapsed, and then it updates.
        headerController.scrollListener = this.actionBarScrollListener;
        HeaderController controller = headerController;
        if (HeaderController.isCollapsed(controller)) {
            HeaderController.setProgress(controller, 1.0F);
        }
        headerController.update();
    }

    /**
     * Returns the last scroll state relayed by onScrollStateChanged.
     */
    @Override
    public final int getCurrentViewType() {
        return scrollState;
    }

    @Override
    public final String getModuleName() {
        return ExploreSurface.MAIN_FEED.moduleName;
    }

    /**
     * Only RESULT_OK results are handled here, and the profile menu sees each of them. Request
     * code 2 imports the returned data through a media importer built on first use. Request code
     * 11 switches the root activity to the profile tab. super is called for every result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            profileActionsMenu.onActivityResult(requestCode, resultCode, intent);
            if (requestCode == 2) {
                if (mediaImporter == null) {
                    mediaImporter = MediaImportPlugin.INSTANCE.create(getContext(), (ActivityResultHost) getRootActivity(), session.getUser());
                }
                mediaImporter.importMedia(intent.getData(), 2, false, null);
            } else if (requestCode == 11) {
                ((MainActivity) getRootActivity()).switchToTab(TabType.PROFILE.toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Only the tray helper is told, and it exists only when the tray feature is on.
     */
    @Override
    public final void onAppBackgrounded() {
        FeedTrayHelper trayHelper = feedTrayHelper;
        if (trayHelper != null) {
            trayHelper.onBackgrounded();
        }
    }

    /**
     * Skipped when the tray controller has asked to ignore the next resume.
     */
    @Override
    public final void onAppForegrounded() {
        if (!reelTrayController.ignoreNextResume) {
            refreshOnWarmStart();
        }
    }

    /**
     * The follow-status receiver is registered on a local broadcast channel here and unregistered
     * in onDetach, so it covers the whole attached span. A warm-start refresh that arrived before
     * attachment runs now.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        (followStatusReceiver = new ReceiverBuilder(context).local().addReceiver("com.dalnera.android.widget.BROADCAST_FOLLOW_STATUS_CHANGED", new FollowStatusReceiver(this))
                .build()).register();
        if (pendingWarmStartRefresh) {
            refreshOnWarmStart();
        }
    }

    /**
     * A browser that is opening or closing consumes the press. Otherwise, the feed scrolls to the
     * top when the list is not at the top, the back-scroll flag is on and no suppression is set.
     * It then optionally fetches with BACK_TO_REFRESH and shows the spinner, and the press counts
     * as handled. At the top the method returns false.
     */
    @Override
    public final boolean onBackPressed() {
        InAppBrowserController browser = this.browserController;
        boolean handled;
        if (browser.state != MenuState.OPENING && browser.state != MenuState.CLOSING) {
            handled = false;
        } else {
            handled = true;
        }
        if (!handled && !ListViewUtils.isAtTop(getListView()) && backScrollEnabled && !suppressBackScroll) {
            scrollToTop();
            if (backToRefreshEnabled) {
                MainFeedLoader loader = feedLoader;
                RefreshReason reason = RefreshReason.BACK_TO_REFRESH;
                if (!FeedFetchSettings.isFetchBlocked()) {
                    MainFeedLoader.fetch(loader, true, reason, null);
                }
                ((RefreshableListView) getListViewSafe()).showRefreshSpinner();
            }
            handled = true;
        }
        suppressBackScroll = false;
        return handled;
    }

    /**
     * The order here matters. The session comes first, since nearly every collaborator takes it.
     * The refresh coordinator is built before the loader, and the adapter before the coordinator's
     * viewport tracker, the action handlers and the tray controller, which all receive it. Scroll
     * helpers join the group before the list view exists, and the list reaches them through the
     * fragment later.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // Each lifecycle method opens a PerfTracer section and ends it with the returned id as its
        // last step.
        int traceId = PerfTracer.begin(this, 587911669);
        super.onCreate(bundle);
        this.session = ArgumentsParser.getSession(mArguments);
        profileButtonEnabled = ExperimentFlags.PROFILE_BUTTON_IN_FEED.getCached();
        visibilityState.visible = true;
        this.feedTracker = new FeedTracker(PerfTracker.getInstance(), getModuleName(), new FeedTrackerPrefs(this.session));
        PerfTracker.getInstance().register(this.feedTracker);
        // getInstance is called only for its effect here, and the result is not kept.
        if (RealtimeConfig.getInstance(this.session).realtimeEnabled) {
            RealtimeClientManager.getInstance(this.session);
        }
        scrollTracker = new ScrollTracker();
        this.actionBarHeight = ScreenMetrics.getActionBarHeight(getContext());
        timingEnabled = ExperimentFlags.SCROLL_TIMING.get();
        headerControllerEnabled = ExperimentFlags.HEADER_CONTROLLER.get(this.session);
        findFriendsHelper = new ListAdapterHelper(this.session, this, this, new FindFriendsListCallbacks(this, ContentFilter.DEFAULT));
        PymlSource pymlSource = new PymlSource(this.session, this, getActivity(), SuggestionSource.MAIN_FEED_PYML);
        SuggestionSourceBuilder suggestionSourceBuilder = new SuggestionSourceBuilder(this.session, this, getActivity(), getContext());
        SuggestionSource aymfSourceType = SuggestionSource.MAIN_FEED_AYMF;
        AymfSource aymfSource = new AymfSource(this.session, this, getActivity(), aymfSourceType, findFriendsHelper);
        SuggestionLoader suggestionLoader = new SuggestionLoader(getActivity(), new HashtagMenuBuilder(getContext(), getLoaderManager(), this), aymfSourceType, this.session, this);
        VisitContext visitContext = new VisitContext(getContext(), this, sessionIdProvider, getActivity(), (MainActivity) getRootActivity(), TabType.SEARCH.toString(),
                this.session);
        TilesListener composerListener = new SimpleActionClickHandler(this, this);
        PollListener pollListener = new PollListener(getContext(), this.session, this, this);
        ActionHandler analyticsSession = new ActionHandler(this, false, getContext());
        // Both igtvFeedController objects are registered as lifecycle listeners, so they receive
        // this fragment's lifecycle calls.
        registerLifecycleListener(igtvFeedController = IGTVFeedControllerFactory.INSTANCE.createFeedController(getContext(), this.session, this));
        registerLifecycleListener(igtvTrayController = IGTVFeedControllerFactory.INSTANCE.createTrayController(this, this, this.session, getLoaderManager(), FeedSourceType.FEED_NETEGO_UNIT, null));
        refreshCoordinator = new RefreshCoordinator(this.session, this, this.feedTracker, sessionIdProvider, playbackTrackingEnabled);
        registerLifecycleListener(refreshCoordinator);
        FeedAnalytics feedAnalytics = new FeedAnalytics();
        UnitProvider unitProvider = new UnitProvider(this.session);
        feedLoader = new MainFeedLoader(getContext(), this.session, getLoaderManager(), visibilityState, refreshCoordinator, scrollTracker, unitProvider, feedAnalytics);
        lifecycleHelper = new LifecycleHelper(getContext(), this);
        FeedExperiments experiments = FeedExperiments.INSTANCE;
        UserSession userSession = this.session;
        Map map = new HashMap<>();
        map.put(FeedPosition.DIRECT_REPLY_TO_AUTHOR_BUTTON, new UpwardTooltipConfig());
        registerLifecycleListener(tooltipController = experiments.createTooltipController(userSession, map));
        // With the legacy header on, two sections are made, an interstitial and a header, each
        // with its own shown and dismissed handlers. Otherwise a single MAIN_FEED section carries
        // the header, interstitial, tooltip and dismiss handlers.
        if (FeedExperiments.INSTANCE.isLegacyHeaderEnabled(this.session)) {
            interstitialSection = FeedExperiments.INSTANCE.createSection(this, this.session, FeedHeaderType.LEGACY_MAIN_FEED_INTERSTITIAL,
                    FeedExperiments.INSTANCE.newConfigBuilder().onInterstitialShown(new InterstitialShownHandler(this)).onDismissed(new InterstitialDismissHandler(this)).build());
            headerSection = FeedExperiments.INSTANCE.createSection(this, this.session, FeedHeaderType.LEGACY_MAIN_FEED_HEADER,
                    FeedExperiments.INSTANCE.newConfigBuilder().onHeaderShown(new LegacyHeaderShownHandler(this)).onDismissed(new LegacyHeaderDismissHandler(this)).build());
        } else {
            headerSection = FeedExperiments.INSTANCE.createSection(this, this.session, FeedHeaderType.MAIN_FEED,
                    FeedExperiments.INSTANCE.newConfigBuilder().onHeaderShown(new HeaderShownHandler(this)).onInterstitialShown(new MainFeedInterstitialHandler(this)).onTooltip(new TooltipHandler(this), tooltipController).onDismissed(new MainFeedDismissHandler(this)).build());
        }
        // Each tray's module name is this module's name, an underscore and the tray setting's
        // name, so the two trays log under different names.
        storiesTrayController = new StoriesTrayController(this.session, getModuleName() + "_" + FeedSettings.IN_FEED_STORIES_TRAY.getName(), FeedSettings.IN_FEED_STORIES_TRAY, this,
                this);
        registerLifecycleListener(storiesTrayController);
        registerLifecycleListener(highlightsTrayController = new StoriesTrayController(this.session, getModuleName() + "_" + FeedSettings.IN_FEED_HIGHLIGHTS_TRAY.getName(),
                FeedSettings.IN_FEED_HIGHLIGHTS_TRAY, this, this));
        commentThreadController = new ComposerConfig(this, this.session, this);
        HeaderTracker headerTracker = HeaderTrackerFactory.create(getContext(), this);
        // feedState wraps the loader and the coordinator. The adapter is created after it and then
        // stored back into it.
        feedState = new FeedState(feedLoader, refreshCoordinator, feedAnalytics);
        feedLoadState = new FeedLoadState(feedState, new FeedLoaderHelper());
        itemBinderGroup = new FeedItemBinderGroup(getContext(), new ComposerCallbacks(getLoaderManager()), this, this.session, sessionIdProvider, FeedTextLayouts.get(getContext(), this.session), analyticsSession,
                ExperimentFlags.INLINE_ACTIONS.get().booleanValue(), this, commentThreadController, commentThreadController, headerTracker);
        // The chained assignment stores the same adapter in unitProvider. It is then set on
        // feedState and the coordinator below, because those objects were built before it existed.
        unitProvider.adapter = adapter = new MainFeedAdapter(getContext(), getActivity(), this, this, pymlSource, aymfSource, suggestionLoader, suggestionSourceBuilder, visitContext,
                new FeedSelectorProvider(this.session, getActivity()), composerListener, pollListener, feedState, this, this.session, sessionIdProvider, this, headerSection, this, this,
                FeedTextLayouts.get(getContext(), this.session), storiesTrayController, highlightsTrayController, itemBinderGroup, this, igtvTrayController);
        feedState.adapter = adapter;
        RefreshCoordinator coordinator = refreshCoordinator;
        coordinator.adapter = adapter;
        Context context = coordinator.fragment.getContext();
        UserSession coordinatorSession = coordinator.session;
        MainFeedFragment coordinatorFragment = coordinator.fragment;
        PrefetchConfig prefetchConfig = coordinator.prefetchConfig;
        // The viewport tracker is built over the adapter set just above, so it must follow that
        // assignment. Prefetching is added only when the realtime config enables it, and the
        // prefetcher joins both as a lifecycle listener and as a scroll listener.
        coordinator.viewportTracker = new ViewportTrackerBuilder(context, coordinatorFragment, FeedTextLayouts.get(context, coordinatorSession), prefetchConfig).build(coordinator.adapter);
        coordinator.fragment.registerLifecycleListener(coordinator.viewportTracker);
        coordinator.prefetchEnabled = RealtimeConfig.getInstance(coordinator.session).prefetchEnabled;
        coordinator.prefetchOnScroll = RealtimeConfig.getInstance(coordinator.session).prefetchOnScroll;
        if (coordinator.prefetchEnabled) {
            coordinator.prefetcher = new MediaPrefetcher(coordinator.adapter, coordinator.fragment, coordinator.fragment.getContext(), coordinator.session, coordinator.fragment.visibilityState, coordinator.viewportTracker, RealtimeConfig.getInstance(coordinator.session).prefetchCount,
                    RealtimeConfig.getInstance(coordinator.session).prefetchWindow, RealtimeConfig.getInstance(coordinator.session).prefetchDelay);
            coordinator.fragment.registerLifecycleListener(coordinator.prefetcher);
            coordinator.fragment.addScrollListenerSafe(coordinator.prefetcher);
        }
        prefetchScrollTrigger = new DirectionalScrollTrigger(ScrollDirection.DOWN, 4, feedState);
        listHeaderSlider = new ListHeaderSlider(getContext());
        registerLifecycleListener(feedLoader);
        registerLifecycleListener(lifecycleHelper);
        registerLifecycleListener(feedLifecycleObserver);
        FeedSessionLogger sessionLogger = new FeedSessionLogger(this, this, this.session);
        sessionLogger.sessionIdProvider = sessionIdProvider;
        registerLifecycleListener(sessionLogger);
        ScrollSyncController scrollSyncer = new ScrollSyncController(this, listHeaderSlider, adapter, scrollListeners);
        this.adapterScrollListener = new AdapterScrollListener(adapter);
        FragmentActivity activity = getActivity();
        moderationController = new ModerationController(activity, new MediaModerationProvider(this.session));
        ActionSheetState actionSheetState = new ActionSheetState(this.session);
        actionSheetController = new ModerationController(activity, actionSheetState);
        secondaryModerationController = new ModerationController(activity, new CommentModerationProvider(this.session));
        ComposerDraftState draftState = new ComposerDraftState();
        FbShareBuilder shareBuilder = new FbShareBuilder(getContext(), this.session, this, adapter, draftState, ExperimentFlags.INLINE_ACTIONS.get().booleanValue(),
                ExperimentFlags.INLINE_SHARE.get().booleanValue(), false, sessionIdProvider.getSessionId());
        ComplexCommentLikeStore likeStore = new ComplexCommentLikeStore(adapter, this);
        CommentActionHandler commentActionHandler = new CommentActionHandler(adapter, this);
        MediaZoomController zoomController = new MediaZoomController(getActivity(), adapter, this);
        browserController = new InAppBrowserController(getActivity(), this.session, adapter, shareBuilder);
        SavePopoutPresenter savePopoutPresenter = new SavePopoutPresenter(this, (ActivityHost) getRootActivity());
        ProfileDataHolder profileDataHolder = ProfileDataHolderFactory.create(new ProfileDataProvider(sessionIdProvider, visibilityState));
        ProfileAdapter profileAdapter = new ProfileAdapter(this.session, this, adapter, getContext(), analyticsSession, profileDataHolder, new ProfileListener(this));
        ImpressionTracker2 profileController = new ImpressionTracker2(this, this, adapter, profileAdapter);
        FeedEndDemarcatorPresenter endDemarcatorPresenter = new FeedEndDemarcatorPresenter(this, adapter, sessionIdProvider, this, new FeedLoaderHelper());
        FeedScrollListener feedScrollListener = new FeedScrollListener(this.session, this, adapter, sessionIdProvider, this, profileController, FeedTextLayouts.get(getContext(), this.session), endDemarcatorPresenter);
        registerLifecycleListener(endDemarcatorPresenter);
        addScrollListenerSafe(feedScrollListener);
        registerLifecycleListener(feedScrollListener);
        // scrollStateTracker is kept in a field because the tray and header controllers built
        // below take it.
        addScrollListenerSafe(scrollStateTracker = new ScrollStateTracker(this));
        addScrollListenerSafe(new ScrollStateListener(this));
        ViewTypeHolder viewTypeHolder = new ViewTypeHolder();
        // FollowBackBadge.install receives the action handler in the same expression that stores
        // it in feedActionHandler.
        FollowBackBadge.install(feedActionHandler = new FeedActionHandler(this, mFragmentManager, this, adapter, shareBuilder, likeStore, commentActionHandler, profileController, scrollSyncer, this.session, zoomController, browserController, actionSheetController, moderationController,
                analyticsSession, savePopoutPresenter, sessionIdProvider, viewTypeHolder, new FeedActionTracker(getActivity(), this.session), FeedTextLayouts.get(getContext(), this.session), FeedActionDelegate.create(this.session), scrollTracker,
                feedAnalytics));
        FeedNavigationHelper navigationHelper = FeedNavigationHelpers.create(this, this, sessionIdProvider, visibilityState, this.session);
        // The builder collects most of the objects built above. The delegate it builds runs
        // onCreate at once, and onCreateView, onViewCreated, onDestroyView and onDestroy later
        // forward to it.
        FeedDelegateBuilder delegateBuilder = new FeedDelegateBuilder(getContext(), this, mFragmentManager, adapter, this, this.session);
        delegateBuilder.draftState = draftState;
        delegateBuilder.shareBuilder = shareBuilder;
        delegateBuilder.likeStore = likeStore;
        delegateBuilder.commentActionHandler = commentActionHandler;
        delegateBuilder.zoomController = zoomController;
        delegateBuilder.actionHandler = feedActionHandler;
        delegateBuilder.profileController = profileController;
        delegateBuilder.scrollSyncer = scrollSyncer;
        delegateBuilder.savePopoutPresenter = savePopoutPresenter;
        delegateBuilder.analyticsSession = analyticsSession;
        delegateBuilder.browserController = browserController;
        delegateBuilder.actionSheetController = actionSheetController;
        delegateBuilder.gestureHandler = new FeedGestureHandler(getContext(), adapter);
        delegateBuilder.navigationHelper = navigationHelper;
        (feedDelegate = delegateBuilder.build()).onCreate();
        if (playbackTrackingEnabled) {
            PlaybackTracker.getInstance(this.session).registerModule(getModuleName(), new PlaybackModuleConfig());
        }
        // The tray controller is both a lifecycle listener and a scroll listener, and the header
        // controller built next takes it.
        reelTrayController = new ReelTrayController(this, this, adapter, this.session, (ComposerSession) getRootActivity(), viewTypeHolder, scrollStateTracker, this.feedTracker);
        registerLifecycleListener(reelTrayController);
        addScrollListenerSafe(reelTrayController);
        headerController = new HeaderController(getContext(), getActivity(), this.session, this, reelTrayController, scrollStateTracker, listHeaderSlider);
        addScrollListenerSafe(headerController);
        addScrollListenerSafe(scrollTracker);
        addScrollListenerSafe(prefetchScrollTrigger);
        addScrollListenerSafe(feedDelegate);
        addScrollListenerSafe(listHeaderSlider);
        addScrollListenerSafe(this.adapterScrollListener);
        addScrollListenerSafe(feedLoadState);
        if (ExperimentFlags.SCROLL_PERF_LISTENER.get(this.session)) {
            addScrollListenerSafe(extraScrollListener = new ScrollPerfListener(this));
        }
        // Both pills share pillAnchor. They are registered as lifecycle listeners here and
        // unregistered in onDestroy.
        registerLifecycleListener(newPostsPill = new NewFeedPill(getContext(), pillAnchor, R.string.new_posts,
                new NewPostsPillListener(this)));
        RefreshCoordinator newPostsCoordinator = refreshCoordinator;
        NewPostsHandler newPostsHandler = new NewPostsHandler(this);
        // The coordinator's new-posts notifications go to NewPostsHandler.
        newPostsCoordinator.newPostsNotifier.listener = newPostsHandler;
        // feedTrayHelper and visibilityController exist only when the tray feature is on for the
        // session, so each later use checks them for null.
        if (FeedUtils.isTrayEnabled(this.session)) {
            feedTrayHelper = new FeedTrayHelper(this, this.session, refreshCoordinator);
            visibilityController = new VisibilityController(this, this.session, refreshCoordinator, newPostsPill, new VisibilityListener(this, adapter));
        }
        registerLifecycleListener(pullToRefreshPill = new NewFeedPill(getContext(), pillAnchor, R.string.pull_to_refresh,
                new PullToRefreshPillListener(this)));
        loadingTracker = ViewLoadTrackers.INSTANCE;
        adapter.registerDataSetObserver(new FeedDataObserver(this));
        this.mediaSeenTracker = new MediaSeenTracker(getContext(), FollowersSharesFilter.ONLY_FOLLOWERS_SHARES, adapter, this);
        this.promptController = new PromptController(getActivity(), this, this);
        // The follow, follow-back and hashtag-follow listeners live from onCreate to onDestroy,
        // unlike the view-scoped listeners registered in onViewCreated.
        EventBus.INSTANCE.register(FollowEvent.class, followListener).register(FollowBackEvent.class, followBackListener).register(HashtagFollowEvent.class, hashtagFollowListener);
        registerLifecycleListener(ScreenshotObserver.create(getActivity()));
        setListAdapter(adapter);
        // The flag is stored and tested in one step. The login listener exists only when the flag
        // is true, matching the conditional unregister in onDestroy.
        if (backScrollEnabled = ExperimentFlags.BACK_SCROLLS_TO_TOP.get()) {
            loginEventListener = new LoginEventListener(this);
            EventBus.INSTANCE.register(LoginEvent.class, loginEventListener);
        }
        carrierInfoProvider = CarrierInfoFactory.get(this.session);
        backToRefreshEnabled = ExperimentFlags.BACK_TO_REFRESH.get();
        // The follow-count holder is stored in the session as a service and reused when it is
        // already there, so fragments on one session share a single holder.
        if (ConfigSource.isEnabled() && ExperimentFlags.FOLLOW_COUNT_TRACKING.get()) {
            UserSession countSession = this.session;
            FollowCountHolder countHolder = countSession.getService(FollowCountHolder.class);
            if (countHolder == null) {
                Class<FollowCountHolder> holderClass = FollowCountHolder.class;
                countHolder = new FollowCountHolder();
                countSession.putService(holderClass, countHolder);
            }
            AppStateTracker.INSTANCE.addListener(countHolder);
        }
        StartupMarkers.mark("init_to_feed_fragment_created", "AppStartPerformanceTracer");
        profileActionsMenu = new ProfileActionsMenu(this.session, this, mFragmentManager, bundle, this.session.getUser(), null, null,
                ShareTracker.ProfilePictureLaunchProfilePage);
        // Marks the fragment as created on the tracker. With perf logging on, a leftover
        // main_feed_in_progress value is sent as an abandonment event and removed, then set to
        // true again for this run.
        FeedTracker tracker = this.feedTracker;
        tracker.mark("FRAGMENT_CREATED");
        if (tracker.perfLogger.isEnabled()) {
            FeedTrackerPrefs prefs = tracker.prefs;
            // A leftover flag means the previous feed load never completed
            if (prefs.preferences.contains("main_feed_in_progress")) {
                boolean abandoned = prefs.preferences.getBoolean("main_feed_in_progress", false);
                AnalyticsEvent.create("main_feed_abandonment_rate", null).addBoolean("abandoned", abandoned).send();
                prefs.preferences.edit().remove("main_feed_in_progress").apply();
            }
            prefs.preferences.edit().putBoolean("main_feed_in_progress", true).apply();
        }
        PerfTracer.end(this, -710501971, traceId);
    }

    /**
     * Inflates the feed layout and keeps the sticky header list. The delegate and the header
     * controller receive the view, and the controller also gets the two pills, before the view is
     * returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        int traceId = PerfTracer.begin(this, 1156658574);
        View view = inflater.inflate(R.layout.layout_feed, group, false);
        stickyHeaderListView = (StickyHeaderListView) view.findViewById(R.id.sticky_header_list);
        feedDelegate.onCreateView(view);
        headerController.onCreateView(inflater, group, newPostsPill, pullToRefreshPill);
        PerfTracer.end(this, -202465098, traceId);
        return view;
    }

    /**
     * Undoes onCreate-scope work. The delegate and coordinator are destroyed, a browser still open
     * is told to close, and queued handler work is dropped. The adapter's session timer stops, and
     * the event listeners and pills registered earlier are removed. The login listener is removed
     * under the same flag it was registered under.
     */
    @Override
    public final void onDestroy() {
        int traceId = PerfTracer.begin(this, 1846773901);
        super.onDestroy();
        feedDelegate.onDestroy();
        refreshCoordinator.onDestroy();
        InAppBrowserController browser = this.browserController;
        // Sends ACTION_CLOSE_BROWSER and marks the controller closed, so the browser is not left
        // open after the fragment is gone.
        if (browser.isOpen) {
            BrowserActions.send(browser.host.getContext(), "ACTION_CLOSE_BROWSER", null, false);
            InAppBrowserController.setOpen(browser, false);
        }
        handler.removeCallbacksAndMessages(null);
        adapter.sessionTimer.stop();
        EventBus.INSTANCE.unregister(FollowEvent.class, followListener).unregister(FollowBackEvent.class, followBackListener).unregister(HashtagFollowEvent.class, hashtagFollowListener);
        if (backScrollEnabled) {
            EventBus.INSTANCE.unregister(LoginEvent.class, loginEventListener);
        }
        if (loginListener != null) {
            EventBus.INSTANCE.unregister(LoginEvent2.class, loginListener);
        }
        if (resetListener != null) {
            EventBus.INSTANCE.unregister(ResetEvent.class, resetListener);
        }
        unregisterLifecycleListener(newPostsPill);
        unregisterLifecycleListener(pullToRefreshPill);
        unregisterLifecycleListener(storiesTrayController);
        unregisterLifecycleListener(highlightsTrayController);
        PerfTracer.end(this, 515855336, traceId);
    }

    /**
     * Reverses onViewCreated and configureActionBar. It drops the banner, resets the action bar
     * translation for the header controller, and detaches the loading tracker. It removes the
     * unread, inbox, app-state and event-bus listeners and takes each view-scoped helper out of
     * the scroll group, nulling those it owns, so the next view can add them again without
     * duplicates.
     */
    @Override
    public final void onDestroyView() {
        int traceId = PerfTracer.begin(this, -1882381859);
        super.onDestroyView();
        feedDelegate.onDestroyView();
        VideoSettingBanner banner = this.videoSettingBanner;
        if (banner != null) {
            removeScrollListener(banner);
            VideoSettingBannerBinder.unbind(this.videoSettingBanner);
            this.videoSettingBanner = null;
        }
        if (headerControllerEnabled) {
            HeaderController controller = headerController;
            ActionBarHelper.from(controller.activity).container.setTranslationY(0.0F);
            ActionBarScrollListener scrollListener = controller.scrollListener;
            if (scrollListener != null) {
                // The listener's target becomes an empty weak reference, so it stops driving the
                // header controller.
                scrollListener.target = new WeakReference<>(null);
            }
        }
        loadingTracker.detach(mView);
        UnreadCounts.INSTANCE.removeListener(session, this);
        InboxObserver.INSTANCE.unregister(session, this);
        EventBus bus = EventBus.INSTANCE;
        bus.unregister(RefreshEvent.class, refreshEventListener).unregister(SuggestedUsersFeedEvent.class, suggestedUsersListener).unregister(FeedItemChangedEvent.class, itemChangedListener).unregister(ResetEvent.class, resetEventListener).unregister(FeedReloadEvent.class, reloadListener).unregister(PostEvent.class, postEventListener)
                .unregister(WamLaunchEvent.class, wamLaunchListener).unregister(FeedBadgeEvent.class, badgeEventListener);
        bus.unregister(PendingMediaEvent.class, pendingMediaListener);
        if (profileButtonEnabled) {
            bus.unregister(ProfileBadgeEvent.class, profileBadgeListener);
        }
        if (GatedFeedFlag.isEnabled()) {
            bus.unregister(GatedFeedEvent.class, gatedFeedListener);
        }
        // With directButton cleared, onUnreadCountChanged does nothing until configureActionBar
        // builds a new button.
        directButton = null;
        FavoritesFeedTooltipHelper helper = favoritesFeedTooltipHelper;
        if (helper != null) {
            removeScrollListener(helper);
            unregisterLifecycleListener(favoritesFeedTooltipHelper);
            favoritesFeedTooltipHelper = null;
        }
        HeaderBanner feedHeaderBanner = headerBanner;
        if (feedHeaderBanner != null) {
            removeScrollListener(feedHeaderBanner);
        }
        // Uses the same isNuxEnabled check as onViewCreated, so only a host that was added is
        // removed.
        if (cabooseHost != null && isNuxEnabled(session)) {
            removeScrollListener(cabooseHost);
        }
        FeedTrayHelper trayHelper = feedTrayHelper;
        if (trayHelper != null) {
            removeScrollListener(trayHelper);
        }
        VisibilityController controller = visibilityController;
        if (controller != null) {
            // visibilityController drops its list reference here, and onViewCreated sets it again.
            controller.listView = null;
            removeScrollListener(visibilityController);
        }
        ActionBarScrollListener scrollListener = this.actionBarScrollListener;
        if (scrollListener != null) {
            removeScrollListener(scrollListener);
            this.actionBarScrollListener = null;
        }
        AbsListView.OnScrollListener listener = extraScrollListener;
        if (listener != null) {
            removeScrollListener(listener);
            extraScrollListener = null;
        }
        // Pairs with the AppStateTracker registration in onViewCreated.
        AppStateTracker.INSTANCE.removeListener(this);
        PerfTracer.end(this, -1357485887, traceId);
    }

    /**
     * The follow-status receiver registered in onAttach is unregistered here.
     */
    @Override
    public final void onDetach() {
        int traceId = PerfTracer.begin(this, -1141225939);
        super.onDetach();
        followStatusReceiver.unregister();
        PerfTracer.end(this, 32422632, traceId);
    }

    /**
     * Hiding resets the action bar translation when the header controller is on, and the slider
     * offset when it is off. It also hides the igtvFeedController banner and the tray helper.
     * Showing again only does work with the header controller, which updates and has its progress
     * set to 1.0 when collapsed.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (headerControllerEnabled) {
            HeaderController controller = headerController;
            if (hidden) {
                ActionBarHelper.from(controller.activity).container.setTranslationY(0.0F);
            } else {
                controller.update();
                if (HeaderController.isCollapsed(controller)) {
                    HeaderController.setProgress(controller, 1.0F);
                }
            }
        } else if (hidden) {
            // The bar that the feed's scroll slid away comes back for the tab shown instead.
            listHeaderSlider.resetOffset();
        }
        if (hidden && igtvFeedController.bannerHost != null) {
            // The banner sits on the action bar that the other tabs share.
            igtvFeedController.bannerHost.setVisible(false);
        }
        if (hidden) {
            FeedTrayHelper trayHelper = feedTrayHelper;
            if (trayHelper != null) {
                trayHelper.hide();
            }
        }
    }

    @Override
    public final void onPause() {
        int traceId = PerfTracer.begin(this, -1380819072);
        super.onPause();
        visibilityState.visible = false;
        // The newest item key is saved per user under main_feed_latest_story_id. Nothing is
        // written when the adapter has no first item.
        if (adapter.getFirstItemKey() != null) {
            UserPrefs prefs = UserPrefs.getInstance(session);
            String storyId = adapter.getFirstItemKey();
            prefs.preferences.edit().putString("main_feed_latest_story_id", storyId).apply();
        }
        MediaSeenTracker seenTracker = this.mediaSeenTracker;
        seenTracker.timer.stop();
        // The loop runs over a copy of the pending map, so the tracker's own map can change during
        // a flush without breaking the iteration.
        if (seenTracker.pending.size() > 0) {
            Map map = new HashMap<>(seenTracker.pending);
            seenTracker.pending.clear();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                MediaSeenTracker.flush(seenTracker, (MediaItem) entry.getValue());
            }
        }
        seenTracker.handler.removeMessages(0);
        // Pauses the prompt controller, drops two kinds of its queued messages, detaches it from
        // scrolling and dismisses any open dialog. onResume undoes the pause and shows a pending
        // request again.
        PromptController prompts = this.promptController;
        prompts.paused = true;
        prompts.handler.removeMessages(3);
        prompts.handler.removeMessages(0);
        FeedSettings scrollHost = prompts.scrollHost;
        if (scrollHost != null) {
            scrollHost.removeScrollListener(prompts);
        }
        Dialog dialog = prompts.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // With the header controller on, its recycler loses focus. A collapsed controller asks the
        // list for a new layout and drops the slider's list; otherwise the slider releases the
        // list. atTop records whether the slider offset is exactly zero.
        if (headerControllerEnabled) {
            HeaderController controller = headerController;
            ListView listView = getListView();
            RecyclerView view = controller.recyclerView;
            boolean atTop = false;
            view.setFocusable(false);
            if (HeaderController.isCollapsed(controller)) {
                ListHeaderSlider slider = controller.slider;
                if (listView != null) {
                    listView.requestLayout();
                }
                slider.listView = null;
            } else {
                controller.slider.release(listView);
            }
            controller.atTop = controller.slider.getOffset() == 0.0F ? true : atTop;
        } else {
            listHeaderSlider.release(getListView());
        }
        FeedHost feedHost = getFeedHost(this);
        if (feedHost != null) {
            feedHost.removeListener(this);
        }
        carrierInfoProvider.removeListener(this);
        stopVisibilityTracking();
        // Unless logging is skipped, the visible items are stored in lastSeen, and an
        // end-of-viewport event is built with them and the session id. onResume compares lastSeen
        // with what is visible then.
        ConsumptionTracker consumptionTracker = ConsumptionTracker.getInstance(session);
        MainFeedAdapter feedAdapter = adapter;
        String sessionId = sessionIdProvider.getSessionId();
        if (!consumptionTracker.settings.skipLogging) {
            LoggingData items = ConsumptionTracker.toLoggingData(consumptionTracker.lastSeen = ConsumptionTracker.collectVisible(this, feedAdapter), feedAdapter);
            (consumptionTracker.event = AnalyticsEvent.create("ig_main_feed_ended_view_port", this)).addObject("items", items);
            consumptionTracker.event.addString("session_id", sessionId);
        }
        if (playbackTrackingEnabled) {
            PlaybackTracker.getInstance(session).pause();
        }
        // cancel(true) lets a task that is already running be interrupted.
        Future future = pendingTask;
        if (future != null) {
            future.cancel(true);
        }
        PerfTracer.end(this, 2116394510, traceId);
    }

    /**
     * Undoes onPause. It marks the fragment visible, reloads the pending posts, checks the visible
     * items against lastSeen, and restarts the seen tracker and prompts. It attaches the slider or
     * header controller, registers the host and carrier listeners again, and runs any owed
     * refresh.
     */
    @Override
    public final void onResume() {
        int traceId = PerfTracer.begin(this, 1803213377);
        super.onResume();
        // When no tracker is registered, this one is reset to NOT_FINISHED for both the feed and
        // the tray, restarted and registered again.
        if (PerfTracker.getInstance().isEmpty()) {
            FeedTracker tracker = this.feedTracker;
            tracker.feedLoadState = tracker.trayLoadState = LoadState.NOT_FINISHED;
            QuickPerfLogger.markStart(tracker.logger, tracker.markerId, -2073772521);
            PerfTracker.getInstance().register(this.feedTracker);
        }
        visibilityState.visible = true;
        // Calls the pending-media listener directly with a null event, so the adapter gets the
        // current pending posts. The listener never reads its event argument.
        pendingMediaListener.onEvent(null);
        ConsumptionTracker consumptionTracker = ConsumptionTracker.getInstance(session);
        MainFeedAdapter feedAdapter = adapter;
        String sessionId = sessionIdProvider.getSessionId();
        // Runs only after an onPause has stored lastSeen. It reports whether the visible items
        // match, and on a mismatch it adds both sets and the navigation stack.
        if (consumptionTracker.lastSeen != null) {
            Set visible = ConsumptionTracker.collectVisible(this, feedAdapter);
            boolean equals = consumptionTracker.lastSeen.equals(visible);
            AnalyticsEvent event = AnalyticsEvent.create("ig_main_feed_content_check", this).addString("session_id", sessionId).addBoolean("matched", equals)
                    .addBoolean("is_background", AppStateTracker.INSTANCE.isBackground());
            if (!equals) {
                event.addObject("last_media_seen", ConsumptionTracker.toLoggingData(consumptionTracker.lastSeen, feedAdapter)).addObject("on_resume_medias", ConsumptionTracker.toLoggingData(visible, feedAdapter))
                        .addString("navigation_stack", NavEventsSession.INSTANCE.getStack());
            }
            event.send();
        }
        MediaSeenTracker seenTracker = this.mediaSeenTracker;
        seenTracker.timer.start();
        MediaSeenTracker.scheduleFlush(seenTracker);
        PromptController prompts = this.promptController;
        prompts.paused = false;
        PromptRequest request = prompts.pendingRequest;
        // A prompt request left over from before the pause joins the scroll group again and is
        // shown.
        if (request != null) {
            prompts.pendingRequest = request;
            FeedSettings scrollHost = prompts.scrollHost;
            if (scrollHost != null) {
                scrollHost.addScrollListenerSafe(prompts);
            }
            PromptController.showPending(prompts);
        }
        // Read on every resume, so the next action bar build shows the latest profile badge state.
        profileBadgeCount = BadgeStore.getInstance(session).profileBadgeCount;
        boolean pendingReload = reloadPending;
        reloadPending = false;
        if (pendingReload) {
            getListView().post(new ScrollToTopRunnable(this));
        }
        ActionBarShadowScroller resumeHelper = new ActionBarShadowScroller(getActivity());
        ViewGroup group = ActionBarHelper.from(getActivity()).container;
        // Mirrors the release in onPause: the header controller or the slider is attached to the
        // action bar container, the slider with actionBarHeight.
        if (headerControllerEnabled) {
            headerController.attach(group, newPostsPill, pullToRefreshPill);
        } else {
            listHeaderSlider.attach(this.actionBarHeight, new ScrollSync(this, resumeHelper), group);
        }
        // Tracking starts here at the pager's end, and onVisibleFragmentChanged below checks both
        // ends again.
        if (isAtBottom()) {
            startVisibilityTracking();
        }
        FeedHost feedHost = getFeedHost(this);
        feedHost.addListener(this);
        onVisibleFragmentChanged(feedHost);
        carrierInfoProvider.addListener(this);
        // FeedIdleHandler is queued on this thread's message queue and runs when the queue next
        // goes idle.
        Looper.myQueue().addIdleHandler(new FeedIdleHandler(this));
        ReelViewer viewer = ReelPlugin.INSTANCE.getViewer(getActivity(), session);
        // A reel viewer opened from a feed item header is dismissed when the feed resumes.
        if (viewer != null && viewer.isShowing() && viewer.source == FeedSettings.FEED_ITEM_HEADER) {
            viewer.dismiss();
        }
        // Fetches for a refresh owed from before, such as the FIND_NEW_FRIENDS reason set by
        // showFindFriendsOrNux. The reason is reset even when fetching is blocked, so it is tried
        // only once.
        if (this.pendingRefreshReason != RefreshReason.NONE) {
            MainFeedLoader loader = feedLoader;
            RefreshReason reason = this.pendingRefreshReason;
            if (!FeedFetchSettings.isFetchBlocked()) {
                MainFeedLoader.fetch(loader, true, reason, null);
            }
            this.pendingRefreshReason = RefreshReason.NONE;
        }
        StartupMarkers.mark("main_feed_fragment_resume");
        FeedSeenTracker feedSeenTracker = FeedSeenTracker.getInstance(session);
        feedSeenTracker.setFragment(this);
        feedSeenTracker.start();
        if (playbackTrackingEnabled) {
            PlaybackTracker.getInstance(session).resume(getContext());
        }
        if (syncUserOnResume) {
            UserInfoSync.INSTANCE.sync(session);
        }
        PerfTracer.end(this, -958953122, traceId);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only a non-null tray state is saved, under the key that onViewStateRestored reads.
        Parcelable parcelable = reelTrayController.savedState;
        if (parcelable != null) {
            bundle.putParcelable("stories_tray_instance_state", parcelable);
        }
    }

    /**
     * With timing on, dispatch is timed in nanoseconds and recorded in milliseconds, so 2,500,000
     * ns becomes 2.5 ms. The histogram must already have the "main_feed_fragment_onscroll_timing"
     * timer, or an IllegalStateException is thrown after the scroll has been dispatched.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (timingEnabled) {
            long nanoTime = System.nanoTime();
            dispatchScroll(this, view, firstVisibleItem, visibleItemCount, totalItemCount);
            long nanoTime2 = System.nanoTime();
            PerfHistogram histogram = PerfHistogram.getInstance();
            double elapsed = nanoTime2 - nanoTime;
            double millis = elapsed / 1E06;
            if (!histogram.timers.containsKey("main_feed_fragment_onscroll_timing")) {
                throw new IllegalStateException("Tried to record data for histogram that has not been setup.");
            }
            histogram.timers.get("main_feed_fragment_onscroll_timing").record(millis);
        } else {
            dispatchScroll(this, view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * While an update is pending, state changes are neither stored nor forwarded. Unlike
     * dispatchScroll, being at the top makes no exception here.
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!adapter.isUpdatePending()) {
            this.scrollState = scrollState;
            scrollListeners.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public final void onStart() {
        int traceId = PerfTracer.begin(this, 326736581);
        super.onStart();
        // getContext must return an Activity here, or the cast throws.
        visibilityTracker.start((Activity) getContext());
        PerfTracer.end(this, 724876180, traceId);
    }

    @Override
    public final void onStop() {
        int traceId = PerfTracer.begin(this, 1054242595);
        super.onStop();
        visibilityTracker.stop();
        PerfTracer.end(this, -1669722481, traceId);
    }

    /**
     * runOnUiThread lets a token change arrive on any thread while the action bar is rebuilt on
     * the UI thread.
     */
    @Override
    public final void onTokenChange() {
        ActionBarHelper actionBar = ActionBarHelper.from(getActivity());
        MainThreadRunner.runOnUiThread(new ActionBarRefresher(this, actionBar));
    }

    /**
     * Attaches the slider before super.onViewCreated, using the header controller's height or
     * actionBarHeight. It then sets up pull to refresh and the loading state, attaches the loading
     * tracker, and registers the listeners that onDestroyView removes. It adds the optional
     * tooltip, header banner, caboose, tray and visibility helpers to the scroll group, and
     * finally makes the fragment the list's scroll listener.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (headerControllerEnabled) {
            listHeaderSlider.attachToList(getListViewSafe(), adapter, headerController.getHeight());
        } else {
            listHeaderSlider.attachToList(getListViewSafe(), adapter, this.actionBarHeight);
        }
        super.onViewCreated(view, bundle);
        feedDelegate.onViewCreated(view, bundle);
        ((RefreshableListView) getListView()).setupAndEnableRefresh(new FeedRefreshHandler(this));
        ((RefreshableListView) getListView()).setIsLoading(feedState.isLoading());
        ((RefreshableListView) getListView()).pullWhileLoadingEnabled = false;
        // A theme without the attribute throws Resources.NotFoundException, which is logged, and
        // the pull background color is then left unset.
        try {
            int color = ThemeUtil.getColor(getContext(), R.attr.defaultActionBarBackground);
            ((RefreshableListView) getListView()).setPullToRefreshBackgroundColor(color);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "Error reading attribute color from theme", e);
        }
        // A load that started before the view existed shows the spinner now, but only for a first
        // load and only when the spinner flag is on.
        if (feedState.isLoading() && !feedState.isLoaded() && ExperimentFlags.SHOW_LOADING_SPINNER.get() && getListViewSafe() != null) {
            RefreshableListView listViewSafe = (RefreshableListView) getListViewSafe();
            listViewSafe.setIsLoading(true);
            listViewSafe.showRefreshSpinner();
        }
        loadingTracker.attach(mView, "feed_" + getModuleName());
        loadingTracker.setState(mView, LoadingState.LoadingData);
        UnreadCounts.INSTANCE.addListener(session, this);
        InboxObserver.INSTANCE.register(session, this);
        EventBus bus = EventBus.INSTANCE;
        bus.register(RefreshEvent.class, refreshEventListener).register(SuggestedUsersFeedEvent.class, suggestedUsersListener).register(FeedItemChangedEvent.class, itemChangedListener).register(ResetEvent.class, resetEventListener).register(FeedReloadEvent.class, reloadListener).register(PostEvent.class, postEventListener)
                .register(WamLaunchEvent.class, wamLaunchListener).register(ResetEvent.class, resetListener).register(FeedBadgeEvent.class, badgeEventListener);
        bus.register(PendingMediaEvent.class, pendingMediaListener);
        if (profileButtonEnabled) {
            bus.register(ProfileBadgeEvent.class, profileBadgeListener);
        }
        if (GatedFeedFlag.isEnabled()) {
            bus.register(GatedFeedEvent.class, gatedFeedListener);
        }
        // The tooltip helper is created when its gate flag is off, or when the flag is on and the
        // session is eligible.
        if (!ExperimentFlags.FAVORITES_TOOLTIP_GATED.get() || FavoritesEligibility.isEligible(session)) {
            registerLifecycleListener(favoritesFeedTooltipHelper = new FavoritesFeedTooltipHelper(getActivity(), getListView(), session, stickyHeaderListView));
            addScrollListenerSafe(favoritesFeedTooltipHelper);
        }
        if (ExperimentFlags.FEED_HEADER_BANNER.get()) {
            addScrollListenerSafe(headerBanner = new HeaderBanner(getActivity(), (ViewGroup) view.findViewById(R.id.feed_list_header),
                    adapter));
            if (headerControllerEnabled) {
                headerBanner.callback = headerBannerCallback;
            }
        }
        // Uses the same flag check as onDestroyView, so the caboose host is added and removed as a
        // pair.
        if (isNuxEnabled(session)) {
            cabooseHost = new CabooseHost(adapter, (ViewGroup) view.findViewById(R.id.feed_list_footer), new CabooseClickListener(this),
                    new CabooseLoader(itemBinderGroup));
            addScrollListenerSafe(cabooseHost);
        }
        FeedTrayHelper trayHelper = feedTrayHelper;
        if (trayHelper != null) {
            addScrollListenerSafe(trayHelper);
        }
        VisibilityController controller = visibilityController;
        if (controller != null) {
            // visibilityController takes the sticky list and is reset each time a view is created.
            controller.listView = stickyHeaderListView;
            visibilityController.reset();
            addScrollListenerSafe(visibilityController);
        }
        getListView().setOnScrollListener(this);
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.tabBarHeight, value, true);
        AppStateTracker.INSTANCE.addListener(this);
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        int traceId = PerfTracer.begin(this, -1239029826);
        super.onViewStateRestored(bundle);
        ReelTrayController trayController = reelTrayController;
        // The bundle's tray state replaces the controller's saved state only when the key is
        // present. It is applied to the recycler's layout manager only when both the recycler and
        // the state exist.
        if (bundle != null && bundle.containsKey("stories_tray_instance_state")) {
            trayController.savedState = bundle.getParcelable("stories_tray_instance_state");
        }
        RecyclerView view = trayController.recyclerView;
        if (view != null && trayController.savedState != null) {
            view.getLayoutManager().onRestoreInstanceState(trayController.savedState);
        }
        PerfTracer.end(this, 756298190, traceId);
    }

    /**
     * Always returns false; hasNoItems checks the adapter's item count.
     */
    @Override
    public final boolean isFeedEmpty() {
        return false;
    }

    /**
     * Always returns true, as isSponsoredEligible does below.
     */
    @Override
    public final boolean isOrganicEligible() {
        return true;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return true;
    }
}
