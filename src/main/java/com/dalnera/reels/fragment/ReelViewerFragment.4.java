package com.dalnera.reels.fragment;

import app.ui.ActionBarConfigurable;
import app.ui.AdInsertionInfo;
import app.ui.AdInsertionTracker;
import app.ui.AdapterRefresher;
import app.ui.AnalyticsModule;
import app.ui.AnalyticsSession;
import app.ui.AnalyticsUploader;
import app.ui.ApiRequest;
import app.ui.BackPressable;
import app.ui.BaseFragment;
import app.ui.BroadcastCache;
import app.ui.CanvasComponent;
import app.ui.CanvasComponentType;
import app.ui.CanvasDocument;
import app.ui.CanvasElement;
import app.ui.CanvasJsonParser;
import app.ui.CanvasPrefetcher;
import app.ui.CloseDismissListener;
import app.ui.CommentPayload;
import app.ui.CommentStore;
import app.ui.ContentFragment;
import app.ui.DashboardPlugin;
import app.ui.DialogBuilder;
import app.ui.DirectShareHelper;
import app.ui.DisplayState;
import app.ui.EditorStateListener;
import app.ui.ErrorReporter;
import app.ui.EventListener;
import app.ui.ExperimentFlags;
import app.ui.FragmentNavigator;
import app.ui.GestureCallbacks;
import app.ui.HeaderComponent;
import app.ui.HeaderTapTarget;
import app.ui.HeaderViewModel;
import app.ui.ImageLoader;
import app.ui.InterstitialHelper;
import app.ui.ItemUpdater;
import app.ui.ItemViewState;
import app.ui.Media;
import app.ui.NavigationSource;
import app.ui.NetworkInfo;
import app.ui.OverlayPresenter;
import app.ui.PageRequestState;
import app.ui.PhotoComponent;
import app.ui.PhotoTimerController;
import app.ui.PhotoViewModel;
import app.ui.PlaybackDismissListener;
import app.ui.PollOption;
import app.ui.PollVoteCache;
import app.ui.PollVoteCallback;
import app.ui.PollVoteController;
import app.ui.Preconditions;
import app.ui.ProfileOptionClickListener;
import app.ui.ReelAnalyticsHelper;
import app.ui.ReelCropMode;
import app.ui.ReelDragListener;
import app.ui.ReelErrorListener;
import app.ui.ReelEventListener;
import app.ui.ReelFetcher;
import app.ui.ReelFocusListener;
import app.ui.ReelGestureListener;
import app.ui.ReelGroup;
import app.ui.ReelHashtagListener;
import app.ui.ReelHideOverlayTask;
import app.ui.ReelHighlightListener;
import app.ui.ReelImpressionTracker;
import app.ui.ReelInteractionListener;
import app.ui.ReelInteractive;
import app.ui.ReelItem;
import app.ui.ReelLayoutListener;
import app.ui.ReelLifecycleListener;
import app.ui.ReelLoadReason;
import app.ui.ReelLoadResult;
import app.ui.ReelLoader;
import app.ui.ReelLoadingVisualization;
import app.ui.ReelMediaListener;
import app.ui.ReelMediaPickerListener;
import app.ui.ReelMentionListener;
import app.ui.ReelModel;
import app.ui.ReelMusicListener;
import app.ui.ReelOverlayController;
import app.ui.ReelPhotoListener;
import app.ui.ReelProductListener;
import app.ui.ReelScrubber;
import app.ui.ReelSeenStore;
import app.ui.ReelSessionLogger;
import app.ui.ReelShareListener;
import app.ui.ReelShareSheetListener;
import app.ui.ReelShowOverlayTask;
import app.ui.ReelTransitionTracker;
import app.ui.ReelVideoPlayer;
import app.ui.ReelViewHolder;
import app.ui.ReelViewerAdapter;
import app.ui.ReelViewerFocusListener;
import app.ui.ReelViewerListenerManager;
import app.ui.ReelViewerSource;
import app.ui.ReplyMessage;
import app.ui.RequestExecutor;
import app.ui.ScrubListener;
import app.ui.SeekController;
import app.ui.ShareSheetCallbacks;
import app.ui.ShowOverlayRunnable;
import app.ui.SlideshowComponent;
import app.ui.SlideshowViewModel;
import app.ui.SpringListener;
import app.ui.StoryListener;
import app.ui.StoryRequestFactory;
import app.ui.TrayController;
import app.ui.TrayListener;
import app.ui.User;
import app.ui.UserActionHandler;
import app.ui.UserActionSource;
import app.ui.UserPrefs;
import app.ui.UserSession;
import app.ui.VideoComponent;
import app.ui.VideoPrefetchRequest;
import app.ui.VideoPrefetcher;
import app.ui.VideoPreloader;
import app.ui.VideoViewModel;
import app.ui.ViewerTracker;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.pendingmedia.model.PendingRecipient;
import com.dalnera.ui.widget.volume.VolumeIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, AnalyticsModule, ReelDragListener, AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener,
        ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener {
    private HashMap reelFilters;
    public ReelViewerAdapter pagerAdapter;
    private ArrayList reelIds;
    public HashMap reelMetadata;
    private ArrayList orderedReelIds;
    public boolean isInitialized;
    private boolean isInteractiveEnabled;
    public long elapsedTimeMs;
    private CanvasPrefetcher canvasPrefetcher;
    private OverlayPresenter overlayPresenter;
    public ReelLoadResult reelLoadResult;
    private CanvasJsonParser canvasParser;
    public ReelLoader reelLoader;
    private ViewerTracker viewerTracker;
    public ReelGroup currentReel;
    private DisplayState displayState;
    public boolean isFirstResume;
    public int viewedReelCount;
    public boolean hasLoggedEntry;
    public int pendingPosition;
    private UserActionHandler userActionHandler;
    public boolean isStopped;
    public boolean isTrayVisible;
    public String entryReelId;
    public boolean isReplyComposerOpen;
    public boolean isRtl;
    public boolean isCommentComposerOpen;
    private boolean isDialogShowing;
    private boolean isDashboardOpening;
    public int startPosition;
    public boolean isDismissing;
    public VideoPreloader videoPreloader;
    public boolean isTransitioning;
    public boolean isDestroyed;
    public SeekController seekController;
    private boolean displayEnabled;
    public ReelScrubber scrubber;
    public boolean isAdvancing;
    public ReelAnalyticsHelper analytics;
    public PhotoTimerController mPhotoTimerController;
    public ReelLoadingVisualization mReelLoadingVisualization;
    public ReelViewerListenerManager mReelViewerListenerManager;
    public ReelVideoPlayer mVideoPlayer;
    public ReboundViewPager mViewPager;
    public VolumeIndicator mVolumeIndicator;
    public Runnable pendingRunnable;
    public int scrollState;
    private AdInsertionTracker adTracker;
    public String sessionId;
    public ReelViewerSource source;
    public UserSession userSession;
    public int itemCount;
    private ReelTransitionTracker transitionTracker;
    public String traySessionId;
    private ReelGroup removedReel;
    public final DialogInterface.OnDismissListener dismissListener = new CloseDismissListener(this);
    public final DialogInterface.OnDismissListener menuDismissListener = new PlaybackDismissListener(this);
    public final ReelShareSheetListener shareSheetListener = new ShareSheetCallbacks(this);
    public final ReelGestureListener gestureListener = new GestureCallbacks(this);
    private final EventListener directEventListener = new ReelViewerFocusListener(this);
    private final Runnable hideOverlayTask = new ReelHideOverlayTask(this);
    private final Runnable mScrollRunnable = new ReelShowOverlayTask(this);
    private final Set seenReelIds = new HashSet<>();
    public final Set loadedReelIds = new HashSet<>();
    public ReelCropMode cropMode = ReelCropMode.ORIGINAL;

    @Override
    public final void onPlaybackComplete(ReelItem item) {
        onItemFinished(item);
    }

    /**
     * The dialog flag is cleared first. Playback then resumes only if nothing else is blocking it.
     */
    @Override
    public final void onDialogDismissed() {
        isDialogShowing = false;
        if (!isPlaybackBlocked(this)) {
            resumePlayback(this);
        }
    }

    @Override
    public final void onHeaderTapped(ReelGroup reelGroup, ReelItem item, HeaderTapTarget target) {
        String clickPoint;
        switch (target) {
            case TITLE:
                clickPoint = "name";
                break;
            case IMAGE:
                clickPoint = "icon";
                break;
            // Tap targets other than the title and the image log no click point.
            default:
                clickPoint = null;
                break;
        }
        // With cohosts, the owner comes first and the cohosts follow in the same order as the
        // dialog options. The listener can therefore map a chosen index back to a user.
        if (item.hasCohosts() && item.broadcast.getCohosts().size() > 0) {
            List users = new ArrayList<>();
            users.add(item.owner);
            users.addAll(item.broadcast.getCohosts());
            List options = new ArrayList<>();
            Iterator iterator = users.iterator();
            while (iterator.hasNext()) {
                options.add(getString(info.greensoft.igplus.R.string.view_profile_option, ((User) iterator.next()).getUsername()));
            }
            new DialogBuilder(getContext())
                    .setItems((CharSequence[]) options.toArray(new CharSequence[options.size()]), new ProfileOptionClickListener(this, item, reelGroup, users, clickPoint))
                    .setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        } else {
            openProfile(this, item, reelGroup, item.owner, clickPoint);
        }
    }

    public static void openReelDashboard(ReelViewerFragment fragment) {
        // Returns early when a private account's interstitial was shown, or when the fragment is
        // not resumed, has no activity, or is being dismissed.
        if (fragment.userSession.getCurrentUser().isPrivate() && InterstitialHelper.maybeShow(fragment.getContext(), null) || !fragment.isResumed()
                || fragment.getActivity() == null || fragment.isDismissing) {
            return;
        }
        ReelSessionLogger logger = getSessionLogger(fragment);
        ReelGroup reelGroup = fragment.currentReel;
        logger.logItemExit(reelGroup, reelGroup.getCurrentItem(), fragment.seenReelIds, fragment.source, 0.0F, 0.0F, 0.0F, 1.0F, false);
        // The dashboard type is 1 for highlights and 0 otherwise.
        int dashboardType = fragment.currentReel.reel.isHighlight() ? 1 : 0;
        HashMap filters = fragment.reelFilters;
        HashSet itemsFilter = filters != null ? (HashSet) filters.get(fragment.currentReel.getId()) : new HashSet<>();
        // Set before navigation starts, so code that runs while the fragment is being replaced
        // sees that the dashboard is opening.
        fragment.isDashboardOpening = true;
        DashboardPlugin.instance.onDashboardOpened();
        int startingIndex = fragment.currentReel.currentIndex;
        String reelId = fragment.currentReel.getId();
        ContentFragment dashboard = new ReelDashboardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_STARTING_INDEX", startingIndex);
        bundle.putInt("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_DASHBOARD_TYPE", dashboardType);
        bundle.putString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_REEL_ID", reelId);
        bundle.putSerializable("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_REEL_ITEMS_FILTER", itemsFilter);
        dashboard.setArguments(bundle);
        dashboard.setTargetFragment(fragment, 0);
        FragmentNavigator navigator = new FragmentNavigator(fragment.getActivity());
        navigator.fragment = dashboard;
        navigator.replace();
    }

    @Override
    public final void onPhotoTimerComplete(ReelItem item) {
        onItemFinished(item);
    }

    @Override
    public final void onDisplayStateChanged(DisplayState state) {
        // Posts only when the enabled flag actually flips, so repeated identical states do not
        // requeue the overlay task.
        if (displayEnabled != state.isEnabled()) {
            displayEnabled = state.isEnabled();
            mViewPager.post(mScrollRunnable);
        }
    }

    /**
     * Locks on the fragment so concurrent advances cannot remove the same reel twice. Does nothing
     * unless resumed with a current reel, and only then is isAdvancing cleared.
     */
    public static void advanceReel(ReelViewerFragment fragment) {
        synchronized (fragment) {
            if (fragment.isResumed() && fragment.currentReel != null) {
                ReelModel reel = BroadcastCache.getInstance(fragment.userSession).getReel(fragment.currentReel.getId());
                if (reel != null) {
                    reel.refreshItems();
                    if (!reel.hasItems()) {
                        fragment.currentReel.setCurrentIndex(fragment.currentReel.currentIndex);
                    }
                }
                ReelSeenStore seenStore = ReelSeenStore.getInstance();
                String ownerId = fragment.currentReel.reel.getId();
                boolean isMarked = seenStore.preferences.getBoolean(ownerId, false);
                // The reel stays in the pager only if it has unseen items, is not marked in the
                // seen store, is still cached and is not expired. Otherwise it is removed.
                if (!fragment.currentReel.isExhausted() && !isMarked && reel != null && !reel.isExpired) {
                    // Refreshing is skipped while an overlay is showing so the overlay's content
                    // is not swapped underneath it. The tray is still updated.
                    if (!fragment.mReelViewerListenerManager.isShowingOverlay()) {
                        fragment.transitionTracker.reset();
                        syncCurrentReel(fragment);
                        fragment.mReelViewerListenerManager.onReelRefreshed(reel);
                    }
                    if (hasTrayController(fragment)) {
                        TrayController trayController = getTrayController(fragment);
                        ReelModel currentReelModel = fragment.currentReel.reel;
                        TrayListener trayListener = trayController.listener;
                        if (trayListener != null) {
                            trayListener.onReelUpdated(currentReelModel);
                        }
                    }
                } else {
                    int index = fragment.pagerAdapter.indexOf(fragment.currentReel);
                    int count = fragment.pagerAdapter.getCount();
                    // Whether the reel was last must be decided before removal, because removal
                    // shifts the count.
                    int lastReel = 1;
                    if (index != count - 1) {
                        lastReel = 0;
                    }
                    ReelGroup removed;
                    // An index of -1 means the reel is no longer in the adapter, so nothing is
                    // removed and removedReel becomes null.
                    if (index >= 0) {
                        ReelViewerAdapter adapter = fragment.pagerAdapter;
                        removed = (ReelGroup) adapter.reelGroups.remove(index);
                        if (removed != null) {
                            // Both the list and the by-id map are updated so lookups stay
                            // consistent with the pager.
                            adapter.reelGroupsById.remove(removed.getId());
                        }
                    } else {
                        removed = null;
                    }
                    fragment.removedReel = removed;
                    if (hasTrayController(fragment)) {
                        getTrayController(fragment).removeReel(fragment.currentReel.reel);
                    }
                    // The viewer only continues if reels remain and the removed one was not the
                    // last. Otherwise handleEmptyViewer takes over.
                    if (!fragment.pagerAdapter.isEmpty() && lastReel == 0) {
                        AdapterRefresher.notifyDataSetChanged(fragment.pagerAdapter, -1436035897);
                        fragment.transitionTracker.reset();
                        refreshViewerState(fragment);
                        syncCurrentReel(fragment);
                        resetViewerState(fragment);
                        fragment.updatePosition(-1);
                    } else {
                        handleEmptyViewer(fragment);
                    }
                }
                fragment.isAdvancing = false;
            }
        }
    }

    @Override
    public final void onReelSelected(ReelGroup reelGroup, ReelModel reel, ReelItem item, boolean replace) {
        setSwitchingReels(true);
        // With replace, the reel is swapped in place instead of scrolling to its existing page.
        if (replace) {
            pagerAdapter.replaceReel(reelGroup, reel);
        } else {
            mViewPager.smoothScrollTo(pagerAdapter.indexOfReel(reel), 0.0F);
        }
        // The selected item is marked as reached through the selector tap, for analytics.
        pagerAdapter.getItemState(item).navigationSource = NavigationSource.TYPE_SELECTOR_TAP;
        transitionTracker.reset();
        refreshViewerState(this);
        AdapterRefresher.notifyDataSetChanged(pagerAdapter, 413265895);
    }

    public static void handleTapBack(ReelViewerFragment fragment, Float tapX, Float tapY) {
        ItemViewState state = fragment.pagerAdapter.getItemState(fragment.currentReel.getCurrentItem());
        // The navigation source is set before moving, so the item being left is logged as exited
        // by a back tap.
        state.navigationSource = NavigationSource.TAP_BACK;
        // Tap coordinates are stored only when both are present and the experiment flag is on.
        if (tapX != null && tapY != null && (Boolean) ExperimentFlags.LOG_TAP_POSITION.getValue()) {
            state.tapX = tapX;
            state.tapY = tapY;
        }
        fragment.goToPreviousItem();
        ItemUpdater.markReelLoadStart(fragment.currentReel.reel, ReelLoadReason.VIEWER_LOAD_OTHER_REEL.analyticsName);
    }

    @Override
    public final void onSponsoredItemAction(ReelGroup reelGroup, String action) {
        AnalyticsUploader.logEvent("delivery", this, reelGroup.getInitialItem().getLoggingInfo(), new PageRequestState(sessionId, traySessionId, reelGroup.reel, reelGroup.currentIndex, reelGroup.position), null);
        AnalyticsUploader.logAction(this, reelGroup.getCurrentItem().getLoggingInfo(), action, new PageRequestState(sessionId, traySessionId, reelGroup.reel, reelGroup.currentIndex, reelGroup.position));
    }

    @Override
    public final void onDashboardRequested() {
        openReelDashboard(this);
    }

    public static void handleTapForward(ReelViewerFragment fragment, Float tapX, Float tapY) {
        ItemViewState state = fragment.pagerAdapter.getItemState(fragment.currentReel.getCurrentItem());
        // The navigation source is set before moving, so the item being left is logged as exited
        // by a forward tap.
        state.navigationSource = NavigationSource.TAP_FORWARD;
        if (tapX != null && tapY != null && (Boolean) ExperimentFlags.LOG_TAP_POSITION.getValue()) {
            state.tapX = tapX;
            state.tapY = tapY;
        }
        fragment.goToNextItem();
        ItemUpdater.markReelLoadStart(fragment.currentReel.reel, ReelLoadReason.VIEWER_LOAD_OTHER_REEL.analyticsName);
    }

    @Override
    public final void onAdInserted(ReelGroup reelGroup, boolean isNew) {
        AdInsertionTracker adTracker = this.adTracker;
        int position = reelGroup.position;
        String mediaId = reelGroup.reel.getItem(0).getMediaId();
        // Ads already placed, minus those removed, are subtracted to get the slot among organic
        // reels. Example: position 7 with 3 inserted and 1 removed gives 5.
        int organicPosition = position - (adTracker.insertedCount - adTracker.removedCount);
        // A negative organic slot throws here, before any tracker state is changed.
        Preconditions.checkArgument(organicPosition >= 0, "Ad inserted at an invalid position: %s", organicPosition);
        // Only new ads are added to seenAdIds and logged. Their position is recorded every time,
        // so a re-inserted ad overwrites its earlier slot.
        if (isNew) {
            adTracker.seenAdIds.add(mediaId);
        }
        adTracker.adPositions.put(mediaId, organicPosition);
        if (isNew) {
            ReelImpressionTracker.getInstance(userSession).recordImpression(reelGroup.getId(), 3, reelGroup.getMediaIds(), null, getModuleName());
            PageRequestState requestState = new PageRequestState(sessionId, traySessionId, reelGroup.reel, reelGroup.currentIndex, reelGroup.position);
            ReelGroup current;
            // A lastAdReelCount of -1 stands for no earlier ad and is replaced by viewedReelCount.
            // The current index is -1 when no reel is current.
            AdInsertionInfo insertionInfo = requestState.insertionInfo = new AdInsertionInfo((current = currentReel) != null ? pagerAdapter.indexOf(current) : -1, viewedReelCount, this.adTracker.lastAdReelCount == -1 ? viewedReelCount : this.adTracker.lastAdReelCount);
            ReelAnalyticsHelper analyticsHelper = analytics;
            String reelId = reelGroup.getId();
            analyticsHelper.adInsertions.put(reelId, insertionInfo);
            AnalyticsUploader.logEvent("delivery", this, reelGroup.getInitialItem().getLoggingInfo(), requestState, null);
        }
    }

    @Override
    public final void onPollVote(PollVoteController controller, PollOption option, Media media, int vote) {
        // Votes are ignored while the suggestion unit is showing.
        if (isSuggestionUnitShowing(this)) {
            return;
        }
        UserPrefs.forSession(this.userSession).preferences.edit().putBoolean("has_ever_voted_on_story_poll", true).apply();
        pausePlayback(this, "tapped");
        Context context = getContext();
        UserSession userSession = this.userSession;
        String connectionType = NetworkInfo.getConnectionType(context);
        PollVoteCache voteCache = CommentStore.getInstance(userSession);
        CommentPayload payload = new CommentPayload(media.getId(), option.id, vote, connectionType);
        // The vote is written to the local cache before the request is scheduled.
        voteCache.putVote(option.id, payload);
        ApiRequest request = StoryRequestFactory.createPollVoteRequest(userSession, media.getId(), option.id, vote, connectionType);
        request.callback = new PollVoteCallback(userSession, payload);
        RequestExecutor.schedule(request);
        // The overlay hide task is handed to the controller, which decides when it runs.
        controller.onVoted(this.userSession, hideOverlayTask);
    }

    @Override
    public final void onVideoPrepared(Object o) {
        handleItemUpdate((ReelItem) o);
    }

    public static void pausePlayback(ReelViewerFragment fragment, String reason) {
        fragment.mVideoPlayer.pause(reason);
        fragment.mPhotoTimerController.pause();
        fragment.mReelViewerListenerManager.onPlaybackPaused();
    }

    @Override
    public final void onResumeRequested() {
        resumePlayback(this);
    }

    public static void processReelIdArgs(ReelViewerFragment fragment, boolean forceFetch) {
        ReelLoadResult result = new ReelLoadResult();
        Map positions = new HashMap<>();
        // Maps each reel id to its index in orderedReelIds. That index becomes the ReelGroup
        // position.
        for (int i = 0; i < fragment.orderedReelIds.size(); i++) {
            positions.put(fragment.orderedReelIds.get(i), i);
        }
        for (int i = 0; i < fragment.reelIds.size(); i++) {
            String reelId = (String) fragment.reelIds.get(i);
            ReelModel reel = BroadcastCache.getInstance(fragment.userSession).getReel(reelId);
            // A cached reel is used directly unless forceFetch is set. Every other id is listed as
            // missing so it can be fetched.
            if (reel != null && !forceFetch) {
                // An id absent from orderedReelIds is only soft-reported here. The lookup below
                // still runs.
                if (positions.get(reelId) == null) {
                    ErrorReporter.softReport("ReelViewerFragment#processReelIdArgs", "unexpected state populating reels");
                }
                HashMap filters = fragment.reelFilters;
                // A per-reel item filter is attached only when reelFilters has an entry for this
                // id.
                ReelGroup reelGroup = filters != null && filters.containsKey(reelId)
                        ? new ReelGroup(reel, ((Integer) positions.get(reelId)).intValue(), false, (Set) fragment.reelFilters.get(reelId))
                        : new ReelGroup(reel, ((Integer) positions.get(reelId)).intValue());
                result.loadedReels.add(reelGroup);
            } else {
                result.missingReelIds.add(reelId);
            }
        }
        // For profile sources, every loaded group shares one list of all loaded reels, in reelIds
        // order.
        if (fragment.source == ReelViewerSource.PROFILE || fragment.source == ReelViewerSource.PROFILE_HIGHLIGHTS_TRAY) {
            List reels = new ArrayList<>();
            for (ReelGroup reelGroup : (List<ReelGroup>) result.loadedReels) {
                reels.add(reelGroup.reel);
            }
            Iterator iterator = result.loadedReels.iterator();
            while (iterator.hasNext()) {
                ((ReelGroup) iterator.next()).relatedReels = reels;
            }
        }
        fragment.reelLoadResult = result;
    }

    @Override
    public final void onAudienceUserTapped(User user) {
        userActionHandler.onUserSelected(new ReelOverlayController(getContext(), getLoaderManager()), user, this, UserActionSource.AUDIENCE_DIALOG);
    }

    @Override
    public final void onPageSettled(int position, int previousPosition) {
        // Fetch the reels that follow the current one
        int prefetchCount = (Integer) ExperimentFlags.REEL_PREFETCH_COUNT.getValue();
        Set reelIdsToFetch = new HashSet<>();
        // Checks the settled page plus the next prefetchCount pages. Example: position 2 and count
        // 3 checks indexes 2 to 5. Index 0 and indexes past the adapter end are skipped.
        for (int i = position; i < position + prefetchCount + 1; i++) {
            if (i > 0 && i < pagerAdapter.getCount()) {
                ReelGroup reelGroup = pagerAdapter.getReelGroup(i);
                // Reels that are loaded, loading, or opted out are skipped so no duplicate fetches
                // are sent. The set also collapses repeated ids.
                if (!reelGroup.reel.isLoaded() && !reelGroup.reel.isLoading && !reelGroup.prefetchDisabled) {
                    reelIdsToFetch.add(reelGroup.getId());
                }
            }
        }
        if (!reelIdsToFetch.isEmpty()) {
            ReelFetcher.getInstance().fetchReels(reelIdsToFetch, userSession, getModuleName());
            for (String reelId : (Set<String>) reelIdsToFetch) {
                // Listeners are registered per reel only after the batch fetch has been issued.
                ReelFetcher.getInstance().addListener(reelId, userSession, this);
            }
        }
        refreshViewerState(this);
        if (currentReel.getCurrentItem() != null && currentReel.getCurrentItem().isCanvasAd() && !TextUtils.isEmpty(currentReel.getCurrentItem().media.getCanvasJson())) {
            // Prefetch the assets of the first canvas components; failures are ignored
            try {
                CanvasDocument document = (CanvasDocument) canvasParser.parseFromJson(currentReel.getCurrentItem().media.getCanvasJson());
                CanvasPrefetcher prefetcher = canvasPrefetcher;
                List elements = document.root.container.elements;
                int prefetched = 0;
                // At most three components are prefetched. Null components and those skipped with
                // continue (unsupported types, headers or photos without an image) do not count
                // toward the three.
                for (int i = 0; i < elements.size() && prefetched < 3; i++) {
                    CanvasComponent component = ((CanvasElement) elements.get(i)).component;
                    if (component != null) {
                        CanvasComponentType type = component.type;
                        if (type == CanvasComponentType.SLIDESHOW) {
                            SlideshowComponent slideshow = new SlideshowComponent(component);
                            CanvasPrefetcher.prefetchImage(prefetcher, ((PhotoViewModel) new SlideshowViewModel(slideshow).photos.getItem(0)).image.getUrl(prefetcher.imageSize));
                        } else if (type == CanvasComponentType.HEADER) {
                            HeaderComponent header = new HeaderComponent(component);
                            HeaderViewModel headerModel = new HeaderViewModel(header);
                            if (headerModel.image == null) {
                                continue;
                            }
                            CanvasPrefetcher.prefetchImage(prefetcher, headerModel.image.getUrl(prefetcher.imageSize));
                        } else if (type == CanvasComponentType.VIDEO) {
                            VideoComponent video = new VideoComponent(component);
                            VideoViewModel videoModel = new VideoViewModel(video);
                            // A video still counts toward the limit and has its video prefetched
                            // even when it has no thumbnail.
                            if (videoModel.thumbnail != null) {
                                ImageLoader.instance.prefetch(videoModel.thumbnail.getUrl(prefetcher.imageSize), prefetcher.analyticsModule.getModuleName());
                            }
                            VideoPrefetchRequest request = new VideoPrefetchRequest(videoModel.videoUrl);
                            request.moduleName = prefetcher.analyticsModule.getModuleName();
                            VideoPrefetcher.prefetch(request, prefetcher.prefetchContext);
                        } else {
                            if (type != CanvasComponentType.PHOTO) {
                                continue;
                            }
                            PhotoViewModel photo = new PhotoComponent(component, 100).toViewModel();
                            if (photo.image == null) {
                                continue;
                            }
                            CanvasPrefetcher.prefetchImage(prefetcher, photo.image.getUrl(prefetcher.imageSize));
                        }
                        prefetched++;
                    }
                }
            } catch (Exception e) {}
        }
        if (hasTrayController(this)) {
            getTrayController(this).scrollToReel(currentReel.reel);
        }
    }

    @Override
    public final void onVideoRendered(Object o) {
        ReelItem item = (ReelItem) o;
        if (shouldPreloadVideo(this, item)) {
            videoPreloader.preload(item.media, 0);
        }
        // Progress restarts at zero each time a video renders.
        pagerAdapter.getItemState(item).setProgress(0.0F);
        ReelLoadingVisualization mReelLoadingVisualization = this.mReelLoadingVisualization;
        if (mReelLoadingVisualization != null) {
            mReelLoadingVisualization.onItemLoaded(item.reelId, item.getId());
        }
        ItemUpdater.markReelLoaded(currentReel.reel);
        // A video that renders while the suggestion unit is showing is paused right away.
        if (isSuggestionUnitShowing(this)) {
            pausePlayback(this, "suggestion_unit_overlay_shown");
        }
    }

    public static void sendReplyMessage(ReelViewerFragment fragment, ReelItem item, ReplyMessage message, ReelGroup reelGroup) {
        String text = message.text;
        // A null or empty text sends nothing and logs nothing.
        if (text != null && !text.isEmpty()) {
            ReelAnalyticsHelper analyticsHelper = fragment.analytics;
            ReelItem currentItem = reelGroup.getCurrentItem();
            float progress = fragment.pagerAdapter.getItemState(currentItem).progress;
            ReelItem itemForDuration = reelGroup.getCurrentItem();
            ReelAnalyticsHelper.logEvent(analyticsHelper, "reel_send_message", reelGroup, progress, fragment.pagerAdapter.getItemState(itemForDuration).duration);
            boolean isLiveReplay = item.isLiveReplay();
            PendingRecipient recipient = new PendingRecipient(item.owner);
            String noMetadata = null;
            DirectShareTarget target = new DirectShareTarget(Collections.singletonList(recipient), null, recipient.getUsername(),
                    true);
            String replySource;
            if (isLiveReplay) {
                replySource = "live_replay_reel";
            } else {
                replySource = "reel";
            }
            DirectShareHelper shareHelper = DirectShareHelper.instance;
            if (isLiveReplay) {
                // Live replay replies carry the playback position in whole seconds. For example,
                // 12345 ms becomes 12.
                shareHelper.sendLiveReplayReply(fragment.userSession, target, item.reelId, item.broadcast, (int) (fragment.mVideoPlayer.getCurrentPosition() / 1000L), text, replySource);
            } else {
                // Empty metadata is sent as null rather than as an empty string.
                shareHelper.sendReelReply(fragment.userSession, target, item.owner.getId(), item.reelId, item.media, text, !TextUtils.isEmpty(message.metadata) ? message.metadata : noMetadata, replySource);
            }
            onMessageSent(fragment);
            return;
        }
    }

    @Override
    public final void onVolumeChanged(Object o, int volume, int maxVolume) {
        ReelItem item = (ReelItem) o;
        VolumeIndicator mVolumeIndicator = this.mVolumeIndicator;
        if (mVolumeIndicator != null) {
            mVolumeIndicator.showVolume(volume, maxVolume);
        }
        updateAudioState(this, item);
    }

    @Override
    public final boolean onScrub(float x, float y) {
        // The overlay is hidden on every scrub event, even when no scrub is active and false is
        // returned.
        setOverlayVisible(false);
        if (this.scrubber.isScrubbing) {
            ReelScrubber scrubber = this.scrubber;
            // In right-to-left layouts the drag is mirrored, so moving toward the start of the
            // text still scrubs forward.
            if (isRtl) {
                x = -x;
            }
            // Only the change since the previous event is added to the running offset, so lastX
            // must be updated on every call.
            float delta = x - scrubber.lastX;
            scrubber.lastX = x;
            int duration = scrubber.host.fragment.mVideoPlayer.duration;
            int currentPosition = scrubber.host.getCurrentPosition();
            float scrubWidth = scrubber.host.fragment.mReelViewerListenerManager.getScrubWidth();
            float durationFloat = duration;
            float startOffset = currentPosition / durationFloat * scrubWidth;
            // Map the accumulated drag distance to a position inside the video
            scrubber.seekPosition = Math.min(duration, Math.max(0, currentPosition + (int) ((scrubber.offset = Math.max(-startOffset, Math.min(scrubWidth - startOffset, scrubber.offset + delta))) / scrubWidth * durationFloat)));
            ScrubListener listener = scrubber.listener;
            int seekPosition = scrubber.seekPosition;
            listener.fragment.mReelViewerListenerManager.onScrubPositionChanged(seekPosition, duration);
            return true;
        }
        return false;
    }

    @Override
    public final void onTagAttempt(ReelInteractive interactive) {
        switch (interactive.type) {
            case MENTION:
                analytics.logUserTagEvent("tag_attempt", currentReel, interactive.mentionedUserId, interactive.source);
                break;
            case HASHTAG:
                {
                    Hashtag hashtag = interactive.hashtag;
                    analytics.logEntityEvent("hashtag_attempt", currentReel, hashtag.name, interactive.source);
                    break;
                }
            case LOCATION:
                analytics.logEntityEvent("location_attempt", currentReel, interactive.location.id, interactive.source);
                break;
            // Interactive types other than mention, hashtag and location are not logged.
            default:
                break;
        }
    }

    @Override
    public final void onOverlayToggled(boolean show, ReelViewHolder holder) {
        // Showing is posted to the holder's view so it runs after the current layout pass. Hiding
        // just resumes playback.
        if (show) {
            OverlayPresenter presenter = overlayPresenter;
            holder.rootView.post(new ShowOverlayRunnable(presenter, holder));
        } else {
            resumePlayback(this);
        }
    }

    public static void jumpToReel(ReelViewerFragment fragment, ReelGroup reelGroup, boolean animate) {
        resetViewerState(fragment);
        int index = fragment.pagerAdapter.indexOf(reelGroup);
        // Only the instant jump syncs the current reel here. An animated scroll leaves that to the
        // paging callbacks.
        if (animate) {
            fragment.mViewPager.smoothScrollTo(index, 0.0F);
        } else {
            fragment.mViewPager.jumpTo(index);
            syncCurrentReel(fragment);
        }
    }

    @Override
    public final void onAudioStateChanged(int state) {
        ReelItem item = getCurrentItem();
        // Only video items react. A pending auto-advance is cancelled before playback is updated.
        if (item != null && item.isVideo()) {
            currentReel.pendingAdvance = false;
            updateItemPlayback(item, false);
        }
    }
}
