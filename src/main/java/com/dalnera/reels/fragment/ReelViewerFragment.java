package com.dalnera.reels.fragment;

import app.ui.ActionBarConfigurable;
import app.ui.AdEventLogger;
import app.ui.AnalyticsModule;
import app.ui.AnalyticsSession;
import app.ui.ApiClient;
import app.ui.BackPressable;
import app.ui.BaseFragment;
import app.ui.BitmapReferenceManager;
import app.ui.CanvasItemBinder;
import app.ui.CloseDismissListener;
import app.ui.CloseFriendsContext;
import app.ui.CloseFriendsSettings;
import app.ui.CloseFriendsSource;
import app.ui.ControllerRegistry;
import app.ui.Debouncer;
import app.ui.DragToDismissController;
import app.ui.EditorStateListener;
import app.ui.EmptyReelHeaderModel;
import app.ui.EventListener;
import app.ui.ExperimentFlags;
import app.ui.FocusCallbacks;
import app.ui.HighlightPrefetcher;
import app.ui.Logger;
import app.ui.MediaItem;
import app.ui.MediaSourceType;
import app.ui.MediaZoomController;
import app.MultiAuthorStoryNuxBubble;
import app.ui.OptionsCallbacks;
import app.ui.PageRequestState;
import app.ui.PhotoTimerController;
import app.ui.PlaybackDismissListener;
import app.ui.Popup;
import app.ui.QuestionResponseComposer;
import app.ui.ReelActionCallback;
import app.ui.ReelActionHandler;
import app.ui.ReelActionListener;
import app.ui.ReelAdvancer;
import app.ui.ReelAnalyticsHelper;
import app.ReelAnalyticsLogger;
import app.ui.ReelAnimator;
import app.ui.ReelCaptionHelper;
import app.ui.ReelContextType;
import app.ui.ReelCropMode;
import app.ui.ReelDebounceCallback;
import app.ui.ReelDismissReason;
import app.ui.ReelDragListener;
import app.ui.ReelErrorListener;
import app.ui.ReelEventListener;
import app.ui.ReelFavoritesPayload;
import app.ui.ReelFocusListener;
import app.ui.ReelGestureListener;
import app.ui.ReelGesturesController;
import app.ui.ReelGroup;
import app.ui.ReelHashtagListener;
import app.ui.ReelHashtagType;
import app.ui.ReelHeaderController;
import app.ui.ReelHeaderModel;
import app.ui.ReelHideOverlayTask;
import app.ui.ReelHighlightListener;
import app.ui.ReelInteractionHelper;
import app.ui.ReelInteractionListener;
import app.ui.ReelInteractionListener2;
import app.ui.ReelInteractiveController;
import app.ui.ReelItem;
import app.ui.ReelItemBinder;
import app.ui.ReelItemController;
import app.ui.ReelItemHolder;
import app.ui.ReelItemViewHolder3;
import app.ui.ReelLayoutListener;
import app.ui.ReelLifecycleListener;
import app.ui.ReelLoadAction;
import app.ui.ReelLoadTracker;
import app.ui.ReelLoadingObserver;
import app.ui.ReelLoadingVisualization;
import app.ui.ReelMediaListener;
import app.ui.ReelMediaPickerListener;
import app.ui.ReelMention;
import app.ui.ReelMentionListener;
import app.ui.ReelModelRegistry;
import app.ui.ReelMusicListener;
import app.ui.ReelOptionsDialog;
import app.ui.ReelOverlayController;
import app.ui.ReelOverlayFadeListener;
import app.ui.ReelOverlayHolder;
import app.ui.ReelOverlayManager;
import app.ui.ReelOwnerActionListener;
import app.ui.ReelPagerAdapter;
import app.ui.ReelPhotoListener;
import app.ui.ReelProductListener;
import app.ui.ReelProgressController;
import app.ui.ReelSaveCallback;
import app.ui.ReelSaveListener;
import app.ui.ReelScrollHelper;
import app.ui.ReelScrollMode;
import app.ui.ReelScrubHandler;
import app.ui.ReelScrubState;
import app.ui.ReelShareCallback;
import app.ui.ReelShareListener;
import app.ui.ReelShareSheetListener;
import app.ui.ReelShowOverlayTask;
import app.ReelSpring;
import app.ReelSpringConfig;
import app.ReelSpringListener;
import app.ui.ReelSuggestedHighlightsController;
import app.ui.ReelTapTarget;
import app.ui.ReelTouchListenerImpl;
import app.ui.ReelTrayState;
import app.ui.ReelVideoPlayer;
import app.ui.ReelViewerFocusListener;
import app.ui.ReelViewerHolder;
import app.ui.ReelViewerListenerManager;
import app.ui.ReelViewerSource;
import app.ui.ReelViewerStateTracker;
import app.ui.ReelViewerVisibilityListener;
import app.ui.ReelVisibilityController;
import app.ui.SliderTooltipHolder;
import app.ui.StoryListener;
import app.ui.UserSession;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.text.TextWatcher;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.volume.VolumeIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

// Fragment that runs the full-screen reel viewer: its state, its listener callbacks, and the
// helpers for paging, dismissing and showing overlays.
public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, AnalyticsModule, ReelDragListener, AnalyticsSession, BackPressable, ReelMediaListener, ReelSpringListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener,
        ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener {
    private static final Class FRAGMENT_CLASS = ReelViewerFragment.class;
    private ReelInteractionHelper mPlaybackController;
    private HashMap reelFilters;
    public ReelPagerAdapter pagerAdapter;
    private ArrayList pendingItems;
    private boolean animateInterstitialOverlay;
    public HashMap extraData;
    private ArrayList pendingReels;
    private boolean isShowingDialog;
    public boolean isPaused;
    private boolean hasPendingSeek;
    private boolean isSeeking;
    public long elapsedTimeMs;
    private CanvasItemBinder mViewHolderBinder;
    private SliderTooltipHolder headerHelper;
    public ReelGestureListener gestureListener;
    private ReelOverlayController jsonParser;
    private int currentPageIndex;
    public ReelSpring currentReelState;
    private OptionsCallbacks activityResultRouter;
    private ReelViewerStateTracker backPressHandler;
    public ReelGroup currentReel;
    private String currentItemId;
    private MediaItem mPendingRequest;
    public boolean isInteractiveEnabled;
    public int pendingIndex;
    private boolean hasRenderedFrame;
    public boolean hasNextReel;
    private MediaZoomController reelVisibilityHelper;
    private float dragStartY;
    private float dragStartX;
    private float dismissProgress;
    public int initialIndex;
    private CloseFriendsSettings reelActionHandler;
    public boolean hasOwnStoryReel;
    private ReelScrollHelper mStickerFeedbackController;
    public boolean isActive;
    private String lastItemId;
    public String cutFilteringTag;
    private boolean forceLoadReels;
    public boolean isDismissing;
    private int displayHeightPx;
    public boolean isLargeScreen;
    private boolean isStoryTrayShown;
    public boolean isFinishing;
    private boolean isReplyComposing;
    public boolean isAutoPlay;
    private HashMap initialPlaybackPositions;
    public FocusCallbacks highlightCoordinator;
    private boolean isLoadingNextReel;
    public boolean isAutoAdvancing;
    private boolean isMuted;
    public int currentIndex;
    private boolean isFirstFrameRendered;
    public float playbackSpeed;
    private boolean isOpeningDashboard;
    public int newReplayReelCount;
    public int mPageCount;
    private float bottomOffset;
    public boolean isAnimating;
    private float minSwipeDistance;
    public ReelAnalyticsHelper adapterHelper;
    private float dismissThreshold;
    public boolean isDismissed;
    private String animatorHandle;
    public boolean isPaused2;
    private float dragOffset;
    public Popup adController;
    private boolean isDismissed2;
    public ReelScrubState scrubState;
    private ReelTrayState reelTrayState;
    public boolean isDirty;
    public ReelAnalyticsLogger analytics;
    public IgImageView mAvatarAnimationView;
    private ReelOverlayManager mAnalyticsListener;
    public View mBackgroundDimmer;
    public BitmapReferenceManager mBitmapReferenceManager;
    public DragToDismissController mDragToDismissController;
    public View mLoadingOverlay;
    public GradientSpinner mLoadingOverlaySpinner;
    public View mMessageComposer;
    public View mMessageComposerContainer;
    public View mMessageComposerSendBtn;
    public TextView mMessageComposerText;
    public TextWatcher mMessageComposerTextWatcher;
    public MultiAuthorStoryNuxBubble mMultiAuthorStoryNuxBubble;
    public PhotoTimerController mPhotoTimerController;
    public ReelInteractiveController mReelInteractiveController;
    public ReelLoadingVisualization mReelLoadingVisualization;
    public ReelLoadingObserver mReelLoadingVisualizationAdapterObserver;
    public ReelViewerListenerManager mReelViewerListenerManager;
    public ReelSuggestedHighlightsController mSuggestedHighlightsController;
    public ReelVideoPlayer mVideoPlayer;
    public ReboundViewPager mViewPager;
    public TouchInterceptorFrameLayout mViewRoot;
    public View mViewerBackgroundView;
    public View mVisualReplyComposerButtonContainer;
    public VolumeIndicator mVolumeIndicator;
    public ReelProgressController overlayController;
    private ReelLoadTracker reelCreationController;
    private String actionSource;
    public Runnable pendingRunnable;
    private String pushNotifType;
    public float alphaValue;
    public int currentIndex2;
    private ReelHeaderController adState;
    public String reelId;
    private ReelCaptionHelper mPageChangeListener;
    public ReelViewerSource entryPoint;
    private QuestionResponseComposer mQuestionResponseController;
    public Toast pendingToast;
    private ReelVisibilityController mFastNavigationController;
    public UserSession userSession;
    private ReelGesturesController mAudioController;
    public int lastPosition;
    private String hideAnimationCoordinatorHandle;
    public int pendingPosition;
    private ReelAdvancer autoAdvanceTimer;
    public String sessionId;
    private ReelAnimator ctaDialogState;
    private int retryCount;
    private ReelGroup pendingExitItem;
    /**
     * Each of these listeners is created once per fragment and holds this fragment, so the same
     * instance is seen wherever it is handed out.
     */
    public final DialogInterface.OnDismissListener dismissListener = new CloseDismissListener(this);
    public final DialogInterface.OnDismissListener menuDismissListener = new PlaybackDismissListener(this);
    private final ReelActionListener deleteCallback = new ReelActionHandler(this);
    private final ReelInteractionListener2 interactionListener = new ReelInteractionListener2(this);
    public final ReelActionCallback actionCallbackField = new ReelActionCallback(this);
    public final ReelSaveCallback onProfileListener = new ReelSaveListener(this);
    public final ReelShareCallback dismissReceiver = new ReelShareSheetListener(this);
    private final Debouncer debouncer = new Debouncer(new ReelDebounceCallback(this));
    private final EventListener storyEventListener = new ReelTouchListenerImpl(this);
    private final EventListener directEventListener = new ReelViewerFocusListener(this);
    private final EventListener mEventListener = new ReelViewerVisibilityListener(this);
    private final Runnable hideOverlayTask = new ReelHideOverlayTask(this);
    private final Runnable mScrollRunnable = new ReelShowOverlayTask(this);
    /**
     * Sets, so an id added twice is kept once.
     */
    private final Set seenReelIds = new HashSet<>();
    private final RectF dismissRect = new RectF();
    public final Set loadedReelIds = new HashSet<>();
    /**
     * Starts unscaled.
     */
    private float currentScale = 1f;
    private final ReelSpringConfig springConfig = ReelSpringConfig.create(50.0d, 8.0d);
    /**
     * Read once at construction, so the flag stays fixed for the whole life of this fragment.
     */
    private final boolean isExperimentEnabled = (Boolean) ExperimentFlags.REEL_VIEWER_EXPERIMENT.getValue();
    public ReelCropMode cropMode = ReelCropMode.ORIGINAL;

    private void shareReel(ReelItem item) {
        String mediaId = getItemMediaId(item);
        HighlightPrefetcher.INSTANCE.open(getActivity(), mediaId, getItemScreenRect(),
                false, userSession, MediaSourceType.STORIES);
    }

    @Override
    public final void onHashtagTapped(View view, View view1, String hashtag, ReelTapTarget ringState) {
        // With no interactive controller the tap is ignored and playback keeps running.
        if (mReelInteractiveController != null) {
            // The hashtag text fills both Hashtag arguments. The tap is marked as coming from
            // text.
            Hashtag ht = new Hashtag(hashtag, hashtag);
            ReelMention mention = new ReelMention(ht);
            mention.tapSource = "text";
            pausePlayback(this, "tapped");
            // Playback is paused before the tap is handed on. The views must be a TextureView and
            // an IgProgressImageView, or the casts throw.
            mReelInteractiveController.handleTap(mention, ringState.x, ringState.y, ringState.width, (TextureView) view, (IgProgressImageView) view1);
        }
    }

    @Override
    public final void onItemDismissed(String reelId, boolean animate) {
        // getById must find a dismissable entry for this id. The animate flag is not read here.
        pagerAdapter.getById(reelId).dismiss();
    }

    @Override
    public final void updatePhotoDuration(Object obj) {
        ReelItem item = (ReelItem) obj;
        ReelItemController controller = pagerAdapter.getController(item);
        double duration = mPhotoTimerController.durationMs;
        Double.isNaN(duration);
        // The timer holds milliseconds and the controller takes seconds: 5000 ms becomes 5.0.
        controller.photoDurationSeconds = duration / 1000.0;
    }

    public static void advanceToCurrentReel(ReelViewerFragment fragment) {
        // An index below 0 or at or past the adapter count returns without binding or dispatching
        // START. With 5 pages, only 0 to 4 pass.
        if (getViewPagerIndex(fragment) < 0 || getViewPagerIndex(fragment) >= fragment.pagerAdapter.getCount()) {
            return;
        }
        // The view is bound before START is dispatched.
        fragment.pagerAdapter.bindView(fragment.mViewPager.currentView, getViewPagerIndex(fragment));
        fragment.dispatchLoadAction(ReelLoadAction.START);
    }

    private void updateOverlayAnimation(int position) {
        // The current view's tag must be a ReelItemViewHolder3, or the cast throws.
        ReelItemViewHolder3 reelViewItemHolder = (ReelItemViewHolder3) mViewPager.currentView.getTag();
        ReelOverlayHolder currentDashboard = reelViewItemHolder.getOverlayHolder();
        // With the interstitial animation off, or while a dashboard is opening or the viewer is
        // finishing, the current overlay is hidden at once (8 is View.GONE) with no fade, and the
        // next page's overlay is left alone.
        if (!animateInterstitialOverlay || isOpeningDashboard || isFinishing) {
            if (currentDashboard != null) {
                currentDashboard.view.setVisibility(8);
                currentDashboard.hidden = true;
            }
            return;
        }
        // A position of -1 or a page with no view attached skips the next overlay. It is shown at
        // full alpha (0 is View.VISIBLE) only when its reel group has not been viewed.
        if (position > -1 && mViewPager.getViewAt(position) != null) {
            ReelItemViewHolder3 nextReelViewHolder = (ReelItemViewHolder3) mViewPager.getViewAt(position).getTag();
            ReelOverlayHolder nextDashboard = nextReelViewHolder.getOverlayHolder();
            if (nextDashboard != null && !pagerAdapter.getReelGroup(position).isViewed()) {
                nextDashboard.view.setVisibility(0);
                nextDashboard.view.setAlpha(1f);
                nextDashboard.hidden = false;
            }
        }
        if (currentDashboard != null) {
            // The fade is built once per holder and reused. It waits 300 ms, then runs 400 ms, so
            // the overlay is fully faded 700 ms after it starts.
            if (currentDashboard.fadeOutAnimation == null) {
                currentDashboard.fadeOutAnimation = new AlphaAnimation(1f, 0f);
                currentDashboard.fadeOutAnimation.setStartOffset(300);
                currentDashboard.fadeOutAnimation.setDuration(400);
                currentDashboard.fadeOutAnimation.setAnimationListener(new ReelOverlayFadeListener(currentDashboard));
            }
            currentDashboard.view.startAnimation(currentDashboard.fadeOutAnimation);
        }
    }

    @Override
    public final void onDragEnd(DragToDismissController controller, float startX, float startY, float endX, float endY, float velocity) {
        // A swipe counts as a dismiss only when the velocity is at least dismissThreshold and
        // startY is at least minSwipeDistance. Comparisons with NaN are false, so a NaN value
        // passes these checks. An open suggested-highlights sheet makes the gesture fall through
        // to beginDragDismiss instead.
        if (!(velocity < dismissThreshold)
                && !(startY < minSwipeDistance)) {
            ReelSuggestedHighlightsController coordinator = mSuggestedHighlightsController;
            if (coordinator == null || !coordinator.isShowing()) {
                // The dismiss reason is recorded on the current item's controller before
                // animateOpen runs.
                pagerAdapter.getController(currentReel.getCurrentItem()).dismissReason = ReelDismissReason.SWIPE_DOWN;
                animateOpen(currentReel);
                return;
            }
        }
        beginDragDismiss(controller, endY, velocity);
    }

    @Override
    public final void onItemUpdated(Object obj) {
        ReelItem item = (ReelItem) obj;
        // The shown event is logged only for items where canShowPhotoTimer holds.
        if (canShowPhotoTimer(this, item)) {
            adapterHelper.onItemShown(getContext(), item.media);
        }
        // Progress goes back to 0 only when the current page's holder shows this same item. A
        // holder of any other type is left untouched.
        if (mViewPager.currentView.getTag() instanceof ReelViewerHolder) {
            ReelViewerHolder itemHolder = (ReelViewerHolder) mViewPager.currentView.getTag();
            if (itemHolder != null && itemHolder.item != null && itemHolder.item.equals(item)) {
                itemHolder.setProgress(0.0f);
            }
        } else if (mViewPager.currentView.getTag() instanceof ReelItemHolder) {
            ReelItemHolder reelItemHolder = (ReelItemHolder) mViewPager.currentView.getTag();
            if (reelItemHolder != null && reelItemHolder.item != null && reelItemHolder.item.equals(item)) {
                reelItemHolder.setProgress(0.0f);
            }
        }
    }

    @Override
    public final boolean onInteractiveTap(ReelMention mention, int x, int y, int width,
                                         TextureView texture, IgProgressImageView image) {
        // Any of these conditions refuses the tap and returns false, so the caller keeps it.
        if (hasRenderedFrame
                || isInteractionBlocked(this)
                || mAudioController.isActive()
                || isAutoAdvancing) {
            return false;
        }
        // SOUND_ON is consumed here and never reaches the interactive controller.
        if (mention.type == ReelContextType.SOUND_ON) {
            ReelVideoPlayer.enableAudio(mVideoPlayer, 0);
            resumePlaybackIfVisible(this);
            return true;
        }
        // QUESTION resumes playback but still falls through to the controller.
        if (mention.type == ReelContextType.QUESTION) {
            resumePlaybackIfVisible(this);
        }
        // True is returned only when the controller reports that it handled the tap.
        if (mReelInteractiveController != null
                && mReelInteractiveController.handleTap(mention, x, y, width, texture, image)) {
            return true;
        }
        return false;
    }

    public static void bindReelItem(ReelViewerFragment fragment, ReelViewerHolder holder, ReelGroup group, ReelItem item) {
        // The item's index within its group is passed along with the group's adapter position.
        int adapterPosition = group.getPosition();
        int reelPosition = group.indexOf(item);
        ReelItemController controller = fragment.pagerAdapter.getController(item);
        ReelItemBinder.bind(
                fragment.userSession,
                holder,
                group,
                item,
                controller,
                adapterPosition,
                reelPosition,
                group.isSelfReel(),
                fragment,
                fragment.entryPoint,
                fragment.animateInterstitialOverlay,
                fragment);
    }

    private void maybeFinish() {
        // Only when auto-advancing does this hide the reply keyboard. Otherwise it has no effect.
        if (isAutoAdvancing) {
            hideMessageComposerKeyboard(this);
            return;
        }
    }

    @Override
    public final void onPageSelected(Object obj, int index) {
        ReelItem item = (ReelItem) obj;
    }

    public static void stopViewerSession(ReelViewerFragment fragment) {
        // A handle with no session does nothing.
        ControllerRegistry controller = ApiClient.INSTANCE.getSession(fragment.animatorHandle);
        if (controller != null) {
            controller.stop();
        }
    }

    private ReelOptionsDialog createAdapter(ReelGroup reelBucket, ReelItem reel) {
        // The reel id is read once, so the dialog and its PageRequestState get the same value.
        String currentReelId = this.reelId;
        return new ReelOptionsDialog(getHostActivity(),
                this,
                this,
                getResources(),
                reelBucket,
                reel,
                this,
                entryPoint,
                currentReelId,
                userSession,
                new PageRequestState(currentReelId, sessionId, reelBucket.reel, reelBucket.currentIndex,
                        reelBucket.viewerPosition),
                this,
                AdEventLogger.getInstance(getContext(), userSession),
                activityResultRouter);
    }

    @Override
    public final void onFavoritesBadgeTapped(ReelGroup bucket, ReelItem reel) {
        // Only user owners are handled. Any other owner is logged and ignored without pausing
        // playback.
        if (bucket.getOwner().getOwnerType() != ReelHashtagType.USER) {
            Logger.warn("ReelViewerFragment#onFavoritesBadgeClick with non user media owner", "we only expect users to have favorites");
            return;
        }

        // Playback pauses before the close-friends dialog opens. The source depends on whether the
        // reel is the viewer's own.
        pausePlayback(this, "dialog");
        CloseFriendsSource source = bucket.isSelfReel() ? CloseFriendsSource.SELF_REEL : CloseFriendsSource.REEL;
        new CloseFriendsContext(getActivity(), userSession).show(
                this, new ReelFavoritesPayload(reel), this, source, new ReelOwnerActionListener(this));
    }

    @Override
    public final void onScrubEnd(boolean wasPlaying) {
        // An early return here skips the reset to discrete paging and the final loading-state
        // update.
        if (hasRenderedFrame || mFastNavigationController.isActive()) {
            return;
        }
        mViewPager.setScrollMode(ReelScrollMode.DISCRETE_PAGING);
        if (getCurrentItem() != null
                && (getCurrentItem().isVideo() || getCurrentItem().isLiveReplay())) {
            if (scrubState.isScrubbing) {
                ReelScrubState scrubState = this.scrubState;
                ReelScrubHandler scrubHandler = scrubState.handler;
                int seekTimeMs = scrubState.targetPositionMs;
                // The seek is relative to the current position: with a target of 12000 ms and the
                // player at 9500 ms, seekBy gets 2500, and a target behind the player gives a
                // negative value that seeks back.
                int diffMs = seekTimeMs - scrubState.progress.getPositionMs();
                // Listeners learn of the scrub end and the seek target before the player moves.
                scrubHandler.fragment.mReelViewerListenerManager.notifyScrubEnd();
                scrubHandler.fragment.mReelViewerListenerManager.notifySeek(seekTimeMs);
                scrubHandler.fragment.mVideoPlayer.seekBy(diffMs, "scrubber");
                // Every scrub field is reset so the next scrub starts from nothing rather than
                // from this one's target or drag distance.
                ReelScrubState scrubState2 = this.scrubState;
                scrubState2.isScrubbing = false;
                scrubState2.targetPositionMs = 0;
                scrubState2.startPosition = 0.0f;
                scrubState2.dragDistance = 0.0f;
            }

            // A spring left away from zero is put back to 0 and playback resumes whatever
            // wasPlaying says. Otherwise playback resumes only when wasPlaying is false and the
            // reply text field has no focus, so a reply being typed is not covered by playing
            // media.
            if (currentReelState.getValue() != 0.0) {
                currentReelState.setValue(0.0d);
                resumePlaybackIfVisible(this);
            } else if (!wasPlaying && !mMessageComposerText.hasFocus()) {
                resumePlaybackIfVisible(this);
            }
        }
        // This runs for every item type, photos included, once the early return is passed.
        updateLoadingState(false);
    }

    public static ControllerRegistry getViewerSession(ReelViewerFragment fragment) {
        // Each call creates a new session rather than looking one up.
        return ApiClient.INSTANCE.createSession(fragment.getActivity(), fragment.userSession);
    }

    private void advanceToNextReel() {
        boolean lastItem = isLastItem(this);
        int viewPagerIndex = getViewPagerIndex(this);
        boolean lastReel = viewPagerIndex == pagerAdapter.getCount() - 1;

        // The four branches are exclusive. On the last item of a reel with more items to fetch,
        // the same reel is marked for loading and rebound instead of moving on. On the last item
        // of the last page the viewer reaches its end. On the last item of any other page it
        // scrolls to the next page. Anywhere else it steps one item forward.
        if (lastItem && currentReel.reel.hasMoreItems()) {
            currentReel.pendingLoad = true;
            advanceToCurrentReel(this);
        } else if (lastItem && lastReel) {
            // End of all content
            onLastReelReached(this);
        } else if (lastItem && !lastReel) {
            // Move to next reel
            ReelGroup nextReel = pagerAdapter.getReelGroup(viewPagerIndex + 1);
            scrollToReel(this, nextReel, true);
        } else {
            // Move to next item in current reel
            ReelGroup reel = currentReel;
            // The index moves first and the advance timer restarts before the rebind, so the
            // rebind binds the new item.
            reel.setCurrentIndex(reel.currentIndex + 1);
            autoAdvanceTimer.reset();
            advanceToCurrentReel(this);
        }
    }

    @Override
    public final void onItemTapped(Object obj, int index) {
        ReelItem item = (ReelItem) obj;
    }

    public static ReelHeaderModel getReelHeaderModel(ReelViewerFragment fragment) {
        // Never returns null. A handle with nothing registered yields an EmptyReelHeaderModel.
        ReelHeaderModel model = (ReelHeaderModel) ReelModelRegistry.REGISTRY.get(fragment.hideAnimationCoordinatorHandle);
        return model != null ? model : new EmptyReelHeaderModel();
    }

}
