package com.dalnera.reels.fragment;

import app.ui.ActionBarConfigurable;
import app.ui.ActionHandler;
import app.ui.ActiveSessionHolder;
import app.ui.AdapterRefresher;
import app.ui.AnalyticsEventBuilder;
import app.ui.AnalyticsLogger2;
import app.ui.AnalyticsModule;
import app.ui.AnalyticsSession;
import app.ui.BackPressable;
import app.ui.BaseFragment;
import app.ui.BroadcastCache;
import app.ui.CanvasItemBinder;
import app.ui.CloseDismissListener;
import app.ui.CloseFriendsSettings;
import app.ui.CompositeVisibilityListener;
import app.ui.CreationFragmentFactory;
import app.ui.CtaAnimationController;
import app.ui.DefaultReelOverlayManager;
import app.ui.DirectConstants;
import app.ui.DirectUpdateEvent;
import app.ui.DisplayUtils;
import app.ui.EditorStateListener;
import app.ui.EventBus;
import app.ui.EventListener;
import app.ui.ExperimentFlags;
import app.ui.FocusCallbacks;
import app.ui.ItemUpdater;
import app.ui.LayoutDirectionUtils;
import app.ui.Logger;
import app.ui.MediaAudience;
import app.ui.MediaItem;
import app.ui.MediaShareType;
import app.ui.MediaStatus;
import app.ui.MediaZoomController;
import app.ui.OptionsCallbacks;
import app.ui.PendingMediaEvent;
import app.ui.PendingMediaEventListener;
import app.ui.PerfTracer;
import app.ui.RageShakeHandler;
import app.ui.ReelAdvancer;
import app.ui.ReelAnalyticsHelper;
import app.ui.ReelAnimator;
import app.ui.ReelCaptionHelper;
import app.ui.ReelCropMode;
import app.ui.ReelDismissReason;
import app.ui.ReelDragListener;
import app.ui.ReelErrorListener;
import app.ui.ReelEventListener;
import app.ui.ReelFocusListener;
import app.ui.ReelGestureListener;
import app.ui.ReelGesturesController;
import app.ui.ReelGroup;
import app.ui.ReelHashtagListener;
import app.ui.ReelHeaderController;
import app.ui.ReelHighlightListener;
import app.ui.ReelInteractionHelper;
import app.ui.ReelInteractionListener;
import app.ui.ReelItem;
import app.ui.ReelItemState;
import app.ui.ReelLayoutListener;
import app.ui.ReelLifecycleListener;
import app.ui.ReelLoadTracker;
import app.ui.ReelMediaListener;
import app.ui.ReelMediaPickerListener;
import app.ui.ReelMediaRow;
import app.ui.ReelMediaViewHolder;
import app.ui.ReelMentionListener;
import app.ui.ReelModel;
import app.ui.ReelModulePrefix;
import app.ui.ReelMusicListener;
import app.ui.ReelNavigationBackCallback;
import app.ui.ReelNavigationForwardCallback;
import app.ui.ReelNavigationHandler;
import app.ui.ReelOptionsCallback;
import app.ui.ReelOverlayController;
import app.ui.ReelOverlayEvent;
import app.ui.ReelOverlayManager;
import app.ui.ReelPagerAdapter;
import app.ui.ReelPhotoListener;
import app.ui.ReelProductListener;
import app.ui.ReelProgressController;
import app.ui.ReelReactionsHolder;
import app.ui.ReelRequestCodes;
import app.ui.ReelShareListener;
import app.ui.ReelShareNotifier;
import app.ui.ReelStoryEventListener;
import app.ui.ReelSuggestedHighlightsController;
import app.ui.ReelToolbarHolder;
import app.ui.ReelToolbarStateListener;
import app.ui.ReelTrayState;
import app.ui.ReelType;
import app.ui.ReelVideoPlayer;
import app.ui.ReelViewerCallbacks;
import app.ui.ReelViewerEvent;
import app.ui.ReelViewerFocusListener;
import app.ui.ReelViewerHolder;
import app.ui.ReelViewerListenerManager;
import app.ui.ReelViewerStateTracker;
import app.ui.ReelViewportCallback;
import app.ui.SessionFactory;
import app.ui.SheetAnimator;
import app.ui.SliderTooltipHolder;
import app.ui.SpringListener;
import app.ui.SpringSystem;
import app.ui.StoryListener;
import app.ui.StoryUpdateEvent;
import app.ui.SuggestedHighlightsDismissListener;
import app.ui.SuggestedHighlightsListener;
import app.ui.UserSession;
import app.ui.ViewUtils;
import app.ui.ViewportTracker;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Fragment that shows reels in a ReboundViewPager. It implements the adapter and helper listener
 * interfaces itself, so most collaborators built in onCreate are passed this and call back into
 * it.
 */
public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, AnalyticsModule, ReelDragListener,
        AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener,
        ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelEventListener,
        ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener,
        StoryListener, View.OnKeyListener {
    private ReelInteractionHelper mPlaybackController;
    private HashMap reelFilters;
    public ReelPagerAdapter pagerAdapter;
    private ArrayList selectedReelIds;
    private boolean animateInterstitialOverlay;
    public HashMap extraData;
    private ArrayList sourceReelIds;
    public boolean preloadSuccess;
    private boolean isSwipeGestureEnabled;
    private boolean showDashboard;
    public long launchStartTimestamp;
    private CanvasItemBinder mViewHolderBinder;
    private SliderTooltipHolder headerHelper;
    public ReelGestureListener gestureListener;
    private ReelOverlayController overlayEventController;
    private int overrideStartingIndex;
    public SheetAnimator currentReelState;
    private OptionsCallbacks activityResultRouter;
    private ReelViewerStateTracker backPressHandler;
    public ReelGroup currentReel;
    private String storyRankingToken;
    public int pendingIndex;
    private boolean hasRenderedFrame;
    public boolean isDismissed;
    private MediaZoomController mediaZoomHolder;
    private float dragStartX;
    private float dragStartY;
    private float dragOffset;
    public int gridColumnCount;
    private CloseFriendsSettings reelActionHandler;
    public boolean hasOwnStoryReel;
    public boolean hasPendingSeek;
    public String cutFilteringTag;
    private boolean forceLoadReels;
    public boolean isSeeking;
    private int displayHeightPx;
    public boolean isRtlLayout;
    private boolean hasBeenVisible;
    public boolean isDirty;
    private HashMap initialPlaybackPositions;
    public FocusCallbacks highlightCoordinator;
    public boolean isComposerVisible;
    private boolean isStoryTrayShown;
    public int liveReelCount;
    public float mainFeedScrollPosition;
    public int newReplayReelCount;
    public int newStoryReelCount;
    private float swipeThresholdPx;
    public boolean isAnimating;
    private float flingThresholdPx;
    public ActionHandler adapterHelper;
    private float dragThresholdPx;
    public boolean hasExited;
    private String animatorHandle;
    public boolean isActive;
    private float pagingTouchSlop;
    public ReelNavigationHandler reelNavigationHandler;
    private ReelTrayState reelTrayState;
    public boolean isMuted;
    public ReelAnalyticsHelper analytics;
    private ReelOverlayManager mAnalyticsListener;
    public View mMessageComposerContainer;
    public ReelViewerListenerManager mReelViewerListenerManager;
    public ReelSuggestedHighlightsController mSuggestedHighlightsController;
    public ReelVideoPlayer mVideoPlayer;
    public ReboundViewPager mViewPager;
    public TouchInterceptorFrameLayout mViewRoot;
    public ReelProgressController overlayController;
    private ReelLoadTracker reelCreationController;
    private String lastVisibleReelId;
    public Runnable pendingRunnable;
    private String pushNotifType;
    public float tapZoneWidth;
    public int selectedReelIndex;
    private ReelHeaderController adState;
    public String traySessionId;
    private ReelCaptionHelper mPageChangeListener;
    public DirectConstants entryPoint;
    public UserSession userSession;
    private ReelGesturesController gesturesController;
    public int viewedReplayReelCount;
    private String hideAnimationCoordinatorHandle;
    public int viewedStoryReelCount;
    private ReelAdvancer autoAdvanceTimer;
    public String sessionId;
    private ReelAnimator animator;
    private int reactionsPageIndex;
    private ReelGroup pendingExitItem;
    public final DialogInterface.OnDismissListener dismissListener = new CloseDismissListener(this);
    public final ReelViewerCallbacks viewerCallbacks = new ReelViewerCallbacks(this);
    private final ViewportTracker debouncer = new ViewportTracker(new ReelViewportCallback(this));
    private final EventListener storyEventListener = new ReelStoryEventListener(this);
    private final EventListener directEventListener = new ReelViewerFocusListener(this);
    private final Set seenReelIds = new HashSet<>();
    /**
     * Reusable buffer returned by collectInboxToolbarRect.
     */
    private final RectF toolbarRect = new RectF();
    /**
     * 1.0 means unscaled; the value is reported to logExit.
     */
    private float currentScale = 1.0F;
    /**
     * Read once when the fragment is constructed, so flag changes during its life are not picked
     * up.
     */
    private final boolean isExperimentEnabled = (Boolean) ExperimentFlags.reelOverlayManagerEnabled.get();
    public ReelCropMode cropMode = ReelCropMode.ORIGINAL;

    /**
     * Returns the shared toolbarRect buffer, so a caller that keeps the result must copy it before
     * the next call. Live reels measure the toolbar action button. Other reels measure the CTA
     * container, and only when a primary view exists; without one, the buffer keeps its earlier
     * contents. Returns null when there is no active page or its tag is not a matching holder.
     */
    private RectF collectInboxToolbarRect() {
        View morphedView = mViewPager.activeView;
        if (morphedView != null) {
            Object morphedViewholder = morphedView.getTag();
            if (currentReel.isLive()) {
                if (morphedViewholder instanceof ReelViewerHolder) {
                    ReelToolbarHolder toolbarHolder = ((ReelViewerHolder) morphedViewholder).toolbarHolder;
                    RectF frameRect = toolbarRect;
                    ViewUtils.getViewRect(toolbarHolder.actionButton, frameRect);
                    return toolbarRect;
                }
            } else if (morphedViewholder instanceof ReelToolbarStateListener) {
                CtaAnimationController toolbarState = ((ReelToolbarStateListener) morphedViewholder).getToolbarState();
                RectF frameRect = toolbarRect;
                if (toolbarState.primaryView != null) {
                    ViewUtils.getViewRect(toolbarState.container, frameRect);
                }
                return toolbarRect;
            }
        }
        return null;
    }

    /**
     * Pauses only when the player is bound to this exact holder and item, so a callback from
     * another page cannot stop the video that is playing.
     */
    public final void pauseVideoIfBound(String reason, ReelMediaViewHolder viewHolder, ReelItem item) {
        ReelVideoPlayer mVideoPlayer = this.mVideoPlayer;
        if (mVideoPlayer != null && mVideoPlayer.isBoundTo(viewHolder, item)) {
            this.mVideoPlayer.pause(reason);
        }
    }

    /**
     * The upload id is the current time in milliseconds. The PendingMediaEvent listener is
     * registered before the upload is queued so it sees that upload's events. The item is marked
     * NOT_UPLOADED with target UPLOADED, and the media store is notified, before the task is
     * enqueued and started.
     */
    @Override
    public final void onSharePreUpload(MediaItem item) {
        item.setUploadId(Long.toString(System.currentTimeMillis()));
        EventBus.instructionBus.register(PendingMediaEvent.class, new PendingMediaEventListener(this, item));
        ReelTrayState tray = this.reelTrayState;
        MediaShareType shareType = MediaShareType.UNKNOWN;
        ReelTrayState.prepareMedia(tray, item);
        item.targetUploadStatus = MediaStatus.UPLOADED;
        item.setUploadStatus(MediaStatus.NOT_UPLOADED);
        item.setShareType(shareType);
        tray.getMediaStore(item).onMediaUpdated(item);
        ReelTrayState.enqueue(tray, ReelTrayState.createUploadTask(tray, 0, item, "pre-upload"));
        this.reelTrayState.startUpload(item);
    }

    private static int getViewPagerIndex(ReelViewerFragment fragment) {
        return fragment.mViewPager.currentItemIndex;
    }

    /**
     * Does nothing when there is no current item. Otherwise it logs the source and destination
     * ids, then swaps the current item's reel for the broadcast reel in the adapter. The view is
     * refreshed and the data-set change is signalled after the swap.
     */
    public final void onLiveBroadcastRedirect(ReelModel reel) {
        if (getCurrentItem() == null) {
            return;
        }
        String viewerId = ReelAnalyticsHelper.getMediaId(currentReel);
        String authorId = getCurrentItem().owner.getId();
        String itemId = getCurrentItem().getId();
        String targetId = reel.getId();
        AnalyticsEventBuilder.create("ig_live_broadcast_redirect", this).addString("a_pk", authorId).addString("m_pk", viewerId).addString("src", itemId).addString("dest", targetId).log();
        pagerAdapter.replaceReel(getCurrentItem().getId(), reel.getId());
        refreshCurrentReel(this);
        AdapterRefresher.notifyDataSetChanged(pagerAdapter, -1355262677);
    }

    @Override
    public final TouchInterceptorFrameLayout getViewRoot() {
        return mViewRoot;
    }

    @Override
    public final void onViewerRefreshRequested() {
        reloadReels(this);
    }

    /**
     * When the composer is visible, this returns a new rect covering the composer band and keeping
     * the horizontal bounds. For a screen 2000 px tall with a 300 px composer, that is top 1700
     * and bottom 2000. The input rect is not modified, and null passes through unchanged.
     */
    private RectF clampRectToComposer(RectF rect) {
        if (!(isComposerVisible && rect != null)) {
            return rect;
        }
        int contentHeight = ViewUtils.getScreenHeight(getContext());
        int composerHeight = mMessageComposerContainer.getHeight();
        return new RectF(rect.left, contentHeight - composerHeight, rect.right, (float) contentHeight);
    }

    @Override
    public final void onReelItemReady(ReelMediaRow mediaRow, ReelItem item) {
        if (item.isMedia()) {
            mPlaybackController.onMediaReady(mediaRow.key, item.media);
        }
    }

    /**
     * At spring value 0 the reactions page is forgotten by setting the index to -1. At any other
     * value the reactions layout on that page is hidden; 8 is View.GONE.
     */
    @Override
    public final void onReelStateChanged(SheetAnimator reelState) {
        if (reelState.getCurrentValue() == 0.0) {
            reactionsPageIndex = -1;
        } else {
            View mediaView = mViewPager.getPageView(reactionsPageIndex);
            if (mediaView != null && mediaView.getTag() instanceof ReelReactionsHolder) {
                ((ReelReactionsHolder) mediaView.getTag()).reactionsLayout.setVisibility(8);
            }
        }
    }

    /**
     * Returns the playback position in milliseconds, and 0 for anything that is not a video. A
     * Direct launch with a stored start position wins: the stored value is multiplied by 1000, so
     * 7 gives 7000. Otherwise the value is progress times durationMs, so 0.25 of 12000 gives 3000.
     * The long multiply avoids int overflow before the result is cast back.
     */
    private int getItemDurationMs(ReelItem item) {
        if (!item.isVideo()) {
            return 0;
        }
        if (entryPoint == DirectConstants.DIRECT && initialPlaybackPositions.containsKey(item.source.id)) {
            return (int) (((Integer) initialPlaybackPositions.get(item.source.id)).intValue() * 1000L);
        }
        return (int) (pagerAdapter.getItemState(item).progress * pagerAdapter.getItemState(item).durationMs);
    }

    @Override
    public final void onReelFeedRefreshed() {
        goToPreviousReel(this, null, null);
    }

    /**
     * This updates the state of the current reel's current item, not the item argument. Index 0
     * records its own visibility in isDirty. A later index sets becameVisibleLater only when it is
     * visible and index 0 was not. For example, index 0 hidden and index 2 shown gives true.
     */
    @Override
    public final void onItemVisibilityChanged(Object item, boolean isVisible, int indexInPost) {
        ReelItem reelItem = (ReelItem) item;
        boolean visibleLater = true;
        ReelItemState itemState = pagerAdapter.getItemState(currentReel.getCurrentItem());
        itemState.isVisible = isVisible;
        if (indexInPost == 0) {
            isDirty = isVisible;
        } else {
            if (!(isVisible && !isDirty)) visibleLater = false;
            itemState.becameVisibleLater = visibleLater;
        }
    }

    /**
     * Returns null for every item type other than MEDIA and PENDING_MEDIA.
     */
    private static String getItemMediaId(ReelItem item) {
        switch (item.itemType) {
            case MEDIA:
                return item.media.getMediaId();
            case PENDING_MEDIA:
                return item.pendingMedia.getMediaId();
            default:
                return null;
        }
    }

    @Override
    public final void onReelFeedSettled() {
        goToNextReel(this, null, null);
    }

    /**
     * Every result goes to mReelViewerListenerManager first, then to exactly one branch below.
     * resultCode -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. So 5150 with OK reloads, 2
     * with OK resumes playback, and ReelRequestCodes.REQUEST_CODE with OK reloads through the
     * final else. Any request code or result not matched here goes to activityResultRouter.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mReelViewerListenerManager != null) {
            mReelViewerListenerManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 5150 && resultCode == -1) {
            reloadReels(this);
        } else if (requestCode == 2 && resultCode == -1) {
            resumePlaybackIfVisible(this);
        } else if (requestCode != ReelRequestCodes.REQUEST_CODE || resultCode != -1) {
            if (requestCode == 1010 && resultCode == -1) {
                // data is dereferenced here, so a 1010 result with RESULT_OK must carry an Intent.
                // The share is not run now; it is kept in pendingRunnable with the story audience
                // and direct recipients read from the extras.
                MediaAudience audience = (MediaAudience) data.getSerializableExtra("ArchiveReelShareFragment.ARGUMENTS_ARCHIVE_REEL_SHARE_STORY_TARGET");
                ArrayList selectedDMRecipients = data.getParcelableArrayListExtra("ArchiveReelShareFragment.ARGUMENTS_ARCHIVE_REEL_SHARE_DIRECT_TARGETS");
                pendingRunnable = new ReelShareNotifier(this, audience, selectedDMRecipients);
            } else if (requestCode == 64206 && resultCode == 0) {
                // A cancelled 64206 result clears isDismissed before playback resumes.
                isDismissed = false;
                resumePlaybackIfVisible(this);
            } else {
                activityResultRouter.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            reloadReels(this);
        }
    }

    /**
     * Returns true when the press was consumed here and false to let the host handle it. The
     * checks run in priority order: open overlay, suggested highlights, active gesture, viewer
     * session, blocked transition. Only after all of them is the exit logged. With no current reel
     * nothing is consumed.
     */
    @Override
    public final boolean onBackPressed() {
        if (currentReel != null) {
            if (backPressHandler != null && pagerAdapter.getItemState(getCurrentItem()).isOverlayShown) {
                backPressHandler.setShown(false);
                return true;
            }
            if (!(mSuggestedHighlightsController != null && mSuggestedHighlightsController.handleBackPressed())) {
                if (gesturesController.isActive()) {
                    gesturesController.dismiss(ReelDismissReason.TAP_EXIT);
                    return true;
                }
                if (!getViewerSession(this).onBackPressed()) {
                    // While a transition is blocked and no animation is running, the press replays
                    // the open animation instead of exiting. It uses pendingExitItem when one is
                    // set, otherwise the current reel.
                    if (isTransitionBlocked(this) && !isAnimating) {
                        ReelGroup reelGroup;
                        if (pendingExitItem == null) {
                            reelGroup = currentReel;
                        } else {
                            reelGroup = pendingExitItem;
                        }
                        animateOpen(reelGroup);
                        return true;
                    }
                    if (currentReel != null) {
                        String reason;
                        ReelItem item = currentReel.getCurrentItem();
                        ReelItemState itemState = pagerAdapter.getItemState(item);
                        // Only exits not caused by SWIPE_DOWN or TAP_EXIT get the reel's module
                        // prefix in front of the entry point's module name.
                        boolean isStoryViewExit = !(itemState.dismissReason == ReelDismissReason.SWIPE_DOWN || itemState.dismissReason == ReelDismissReason.TAP_EXIT);
                        if (isStoryViewExit) {
                            reason = ReelModulePrefix.getPrefix(currentReel) + entryPoint.getModuleName();
                        } else {
                            reason = entryPoint.getModuleName();
                        }
                        // The item counts as SELF_REEL when the signed-in user owns it. The
                        // per-item maps are passed as read-only views, so the logger cannot change
                        // the item state.
                        analytics.logEvent("reel_playback_exit", currentReel.reel, item, currentReel.reel.trayPosition, currentReel.getCurrentIndex(), itemState.dismissReason,
                                userSession.getCurrentUser().equals(item.owner) ? ReelType.SELF_REEL : ReelType.REEL, reason, itemState.progress, itemState.durationMs,
                                itemState.timeSpentMs, itemState.bufferingCount, itemState.loadTimeMs,
                                Collections.unmodifiableMap(itemState.impressionCounts), Collections.unmodifiableMap(itemState.tapCounts),
                                Collections.unmodifiableMap(itemState.stickerInteractions), Collections.unmodifiableMap(itemState.extraLoggingParams), null, null);
                    }
                    return false;
                }
            }
            // Reached when the suggested highlights controller or the viewer session consumed the
            // press.
            return true;
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceToken = PerfTracer.logFragmentStart(this, 488999150);
        super.onCreate(savedInstanceState);
        // The experiment values are in dp and are converted to pixels for this display.
        swipeThresholdPx = ViewUtils.dpToPx(getContext(), (Integer) ExperimentFlags.reelViewerSwipeThresholdDp.get());
        flingThresholdPx = ViewUtils.dpToPx(getContext(), (Integer) ExperimentFlags.reelViewerFlingThresholdDp.get());
        dragThresholdPx = ViewUtils.dpToPx(getContext(), (Integer) ExperimentFlags.reelViewerDragThresholdDp.get());
        isSwipeGestureEnabled = (Boolean) ExperimentFlags.reelViewerSwipeGestureEnabled.get();
        ActiveSessionHolder.getInstance().initialize();
        Bundle mArguments = this.mArguments;
        this.selectedReelIds = mArguments.getStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS");
        this.sourceReelIds = mArguments.getStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_REEL_IDS");
        this.launchStartTimestamp = mArguments.getLong("ReelViewerFragment.ARGUMENTS_REEL_VIEWER_LAUNCH_START_TIMESTAMP", 0L);
        this.preloadSuccess = mArguments.getBoolean("ReelViewerFragment.ARGUMENTS_REEL_VIEWER_LAUNCH_PRELOAD_SUCCESS", false);
        this.animatorHandle = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_REEL_VIEWER_ANIMATOR_HANDLE");
        this.hideAnimationCoordinatorHandle = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_REEL_VIEWER_HIDE_ANIMATION_COORDINATOR_HANDLE");
        this.cutFilteringTag = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_DATA_CUT_FILTERING_TAG");
        this.userSession = SessionFactory.fromBundle(mArguments);
        this.entryPoint = (DirectConstants) mArguments.getSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_MODULE");
        // A missing source module falls back to UNKNOWN and is reported with sampling, so later
        // calls such as entryPoint.getModuleName() never see null.
        if (this.entryPoint == null) {
            this.entryPoint = DirectConstants.UNKNOWN;
            Logger.reportSampled("missing ReelViewerSource", "a ReelViewerSource was not provided", 1);
        }
        this.pushNotifType = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_PUSH_NOTIF_TYPE");
        this.traySessionId = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_TRAY_SESSION_ID");
        this.mainFeedScrollPosition = mArguments.getFloat("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_MAIN_FEED_SCROLL_POSITION");
        this.gridColumnCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_GRID_COLUMN_COUNT");
        this.storyRankingToken = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_STORY_RANKING_TOKEN");
        this.selectedReelIndex = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_SELECTED_REEL_INDEX");
        this.forceLoadReels = mArguments.getBoolean("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_FORCE_LOAD_REELS");
        mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID");
        // -1 when the argument is absent.
        this.overrideStartingIndex = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_OVERRIDE_STARTING_INDEX_IN_FIRST_REEL", -1);
        this.hasOwnStoryReel = mArguments.getBoolean("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_HAS_OWN_STORY_REEL");
        this.viewedStoryReelCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_VIEWED_STORY_REEL_COUNT");
        this.newStoryReelCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_NEW_STORY_REEL_COUNT");
        this.liveReelCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LIVE_REEL_COUNT");
        this.newReplayReelCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_NEW_REPLAY_REEL_COUNT");
        this.viewedReplayReelCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_VIEWED_REPLAY_REEL_COUNT");
        this.initialPlaybackPositions = (HashMap) mArguments.getSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_INITIAL_REEL_ITEM_PLAYBACK_POSITIONS");
        this.showDashboard = mArguments.getBoolean("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SHOW_DASHBOARD");
        this.animateInterstitialOverlay = mArguments.getBoolean("ReelViewerFragment.ARGUMENTS_KEY_ANIMATE_INTERSTITIAL_OVERLAY");
        this.extraData = (HashMap) mArguments.getSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_MEDIA_REQUEST_PARAMS");
        this.reelFilters = (HashMap) mArguments.getSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_REEL_TO_REEL_ITEM_IDS_FILTER");
        // Defaults to an empty map so that lookups in getItemDurationMs never hit null.
        if (this.initialPlaybackPositions == null) {
            this.initialPlaybackPositions = new HashMap<>();
        }
        // Each fragment instance gets a fresh session id, which is shared by the analytics helper
        // and the advancer.
        this.sessionId = UUID.randomUUID().toString();
        this.analytics = new ReelAnalyticsHelper(this.userSession, this, this.entryPoint, this.traySessionId, this.sessionId, this.pushNotifType, this.storyRankingToken);
        this.highlightCoordinator = new FocusCallbacks();
        this.isRtlLayout = LayoutDirectionUtils.isRtl(getContext());
        this.displayHeightPx = DisplayUtils.getDisplayHeight(getContext());
        Context context = getContext();
        // The tap zone covers 80% of the screen width in RTL layouts and 20% otherwise.
        this.tapZoneWidth = ViewUtils.getScreenWidth(context) * (LayoutDirectionUtils.isRtl(context) ? 0.8F : 0.2F);
        this.pagingTouchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        this.lastVisibleReelId = "";
        this.mViewHolderBinder = new CanvasItemBinder(getContext(), this, this.userSession);
        this.pagerAdapter = new ReelPagerAdapter(getContext(), this.userSession, this, this, this, this, this, this.entryPoint, this, this.animateInterstitialOverlay);
        buildReelList(this, this.forceLoadReels);
        // An empty reel list is reported together with the selected, source and tray reel ids.
        // Creation then continues with the empty list.
        if (this.gestureListener.reels.isEmpty()) {
            List<ReelModel> rs = BroadcastCache.getInstance(this.userSession).getTrayReels(true);
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < rs.size(); i++) {
                ids.add(((ReelModel) rs.get(i)).getId());
            }
            Logger.report("ReelViewerFragment#onCreate launched with no reels", "sourceModule: " + this.entryPoint + " mArgSelectedReelIds: " + joinIds(this.selectedReelIds) + " mSourceReelIds: " + joinIds(this.sourceReelIds) + " mMainFeedTrayReels: " + joinIds(ids));
        }
        this.pagerAdapter.setReels(this.gestureListener.reels);
        this.reelCreationController = new ReelLoadTracker(this.userSession, this.pagerAdapter, this);
        this.pagerAdapter.setSelectedIndex(this.selectedReelIndex);
        this.reelActionHandler = new CloseFriendsSettings(getActivity(), this.userSession);
        this.overlayController = new ReelProgressController(getContext());
        this.animator = new ReelAnimator(this.userSession, this);
        this.headerHelper = new SliderTooltipHolder(getContext());
        this.mPlaybackController = new ReelInteractionHelper(getActivity(), this);
        this.autoAdvanceTimer = new ReelAdvancer(this, this, this.pagerAdapter, this.analytics, this.userSession, this.entryPoint, this.pushNotifType, this.gridColumnCount, this.traySessionId, this.sessionId);
        this.mPageChangeListener = new ReelCaptionHelper(this.pagerAdapter);
        this.reelTrayState = ReelTrayState.getInstance(getContext(), this.userSession, getClass().getName());
        this.adapterHelper = new ActionHandler(this, false, getContext());
        CompositeVisibilityListener configPagerListener = new CompositeVisibilityListener();
        configPagerListener.add(this.debouncer);
        configPagerListener.add(this.analytics);
        configPagerListener.add(this.autoAdvanceTimer);
        configPagerListener.add(this.adapterHelper);
        // Guards getItem against an out-of-range selected index. When the guard fails,
        // isStoryTrayShown stays false and no appear marker is logged.
        if (this.pagerAdapter.getCount() > this.selectedReelIndex) {
            ReelGroup selectedReel = (ReelGroup) this.pagerAdapter.getItem(this.selectedReelIndex);
            this.isStoryTrayShown = selectedReel.reel.isShownInTray;
            ReelModel reel = selectedReel.reel;
            AnalyticsLogger2.instance.markerPoint(android.R.drawable.alert_light_frame, ItemUpdater.getInstanceKey(reel), "STORY_VIEWER_APPEAR");
        }
        // adState exists only for sponsored-eligible sessions and stays null otherwise. When it
        // exists, it joins the visibility listeners after the four fixed ones.
        if (isSponsoredEligible()) {
            this.adState = new ReelHeaderController(this.entryPoint, getContext(), this.traySessionId, this.sessionId, this.userSession, this.pagerAdapter, getLoaderManager(), this, this.selectedReelIndex);
            configPagerListener.add(this.adState);
        }
        setVisibilityListener(configPagerListener);
        // These two registrations are paired with the unregister calls in onDestroy.
        EventBus.instructionBus.register(StoryUpdateEvent.class, this.storyEventListener);
        EventBus.instructionBus.register(DirectUpdateEvent.class, this.directEventListener);
        this.overlayEventController = new ReelOverlayController(ReelOverlayEvent.class);
        ReelOptionsCallback optionsCallback = new ReelOptionsCallback(this, getActivity());
        this.activityResultRouter = CreationFragmentFactory.instance.create(getActivity(), optionsCallback, this.userSession.getCurrentUser());
        this.reelNavigationHandler = new ReelNavigationHandler(new ReelNavigationBackCallback(this), new ReelNavigationForwardCallback(this));
        // mAnalyticsListener stays null unless the experiment flag was on when the fragment was
        // constructed.
        if (this.isExperimentEnabled) {
            this.mAnalyticsListener = new DefaultReelOverlayManager(this.userSession, this.pagerAdapter, (Integer) ExperimentFlags.reelOverlayManagerLimit.get(), (Boolean) ExperimentFlags.reelOverlayManagerOption.get());
        }
        this.mSuggestedHighlightsController = new ReelSuggestedHighlightsController(new SuggestedHighlightsListener(this), new SuggestedHighlightsDismissListener(this), this, this.userSession, this);
        this.mediaZoomHolder = new MediaZoomController(getActivity(), this.pagerAdapter, this);
        this.mediaZoomHolder.listener = this;
        registerLifecycleListener(this.mediaZoomHolder);
        PerfTracer.logFragmentEnd(this, -1147733966, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view gets its own clamped spring, and hasRenderedFrame is reset because the new
        // view has not drawn yet.
        int traceToken = PerfTracer.logFragmentStart(this, -1242815054);
        SheetAnimator reelState = SpringSystem.getInstance().createSpring();
        reelState.isClamped = true;
        currentReelState = reelState;
        this.hasRenderedFrame = false;
        EventBus.instructionBus.register(ReelViewerEvent.class, this);
        RageShakeHandler.getInstance(getContext(), this.userSession).fragments.add(this);
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater.inflate(info.greensoft.igplus.R.layout.layout_reel_viewer, container, false);
        // The root view takes focus so that the key listener set on the next line receives key
        // events.
        view.requestFocus();
        view.setOnKeyListener(this);
        PerfTracer.logFragmentEnd(this, 1737154279, traceToken);
        return view;
    }

    @Override
    public final void onDestroy() {
        int traceToken = PerfTracer.logFragmentStart(this, -771279659);
        super.onDestroy();
        // The exit is logged only when a reel is showing, hasExited is not set and no transition
        // is blocked.
        if (currentReel != null && !this.hasExited && !isTransitionBlocked(this)) {
            getViewerSession(this).logExit(currentReel, getCurrentItem(), seenReelIds, entryPoint, dragStartX, dragStartY, dragOffset, currentScale, this.hasBeenVisible);
        }
        EventBus.instructionBus.unregister(StoryUpdateEvent.class, this.storyEventListener);
        EventBus.instructionBus.unregister(DirectUpdateEvent.class, this.directEventListener);
        PerfTracer.logFragmentEnd(this, 99885655, traceToken);
    }
}
