package com.dalnera.reels.fragment;

import app.ui.ActionBarConfigurable;
import app.ui.ActiveSessionHolder;
import app.ui.AdPageState;
import app.ui.AnalyticsEvent3;
import app.ui.AnalyticsModule;
import app.ui.AnalyticsPriority;
import app.ui.AnalyticsSession;
import app.ui.AnalyticsUploader;
import app.ui.AnimationMath;
import app.ui.AutoAdvanceTimer;
import app.ui.BackPressable;
import app.ui.BaseFragment;
import app.ui.BaseTagProvider;
import app.ui.BitmapReferenceManager;
import app.ui.BroadcastCache;
import app.ui.CameraDistancePositioner;
import app.ui.CanvasState;
import app.ui.CarouselScrollState;
import app.ui.Clock2;
import app.ui.ColorResolver;
import app.ui.CommentLoaderManager;
import app.ui.ContextPreparer;
import app.ui.ControllerRegistry;
import app.ui.CtaTextFactory;
import app.ui.CtaTextInfo;
import app.ui.DirectConstants;
import app.ui.DragToDismissController;
import app.ui.EditorStateListener;
import app.ui.Event;
import app.ui.EventBus;
import app.ui.EventListener;
import app.ui.ExperimentFlags;
import app.ui.FacebookInitializer;
import app.ui.FeedRefreshReason;
import app.ui.FollowEvent;
import android.support.v4.app.FragmentManager;
import app.ui.FragmentNavigator;
import app.ui.HashtagSheetHelper;
import app.ui.InsightsStore;
import app.ui.ItemUpdater;
import app.ui.LifecycleRegistry;
import app.ui.LiveLauncher;
import app.ui.LiveReelHolder;
import app.ui.MusicTrackModel;
import app.ui.PageRequestState;
import app.ui.PendingRequest;
import app.ui.PerfTracer;
import app.ui.PhotoTimerController;
import app.ui.PopupManager;
import app.ui.ProfileLinkBuilder;
import app.ui.QuestionResponseComposer;
import app.ui.RageShakeHandler;
import app.ui.ReelAnalyticsHelper;
import app.ui.ReelAnimator;
import app.ui.ReelCameraClickListener;
import app.ui.ReelCaptionHelper;
import app.ui.ReelDeferredTask;
import app.ui.ReelDelayedTask;
import app.ui.ReelDragListener;
import app.ui.ReelErrorListener;
import app.ui.ReelEventListener;
import app.ui.ReelFastNavLeftListener;
import app.ui.ReelFastNavRightListener;
import app.ui.ReelFocusListener;
import app.ui.ReelGestureListener;
import app.ui.ReelGesturesController;
import app.ui.ReelHashtagListener;
import app.ui.ReelHighlightListener;
import app.ui.ReelInteractionHelper;
import app.ui.ReelInteractionListener;
import app.ui.ReelInteractiveController;
import app.ui.ReelItem;
import app.ui.ReelItemHolder;
import app.ui.ReelItemModel;
import app.ui.ReelLayoutListener;
import app.ui.ReelLayoutWaiter;
import app.ui.ReelLifecycleListener;
import app.ui.ReelLoadAction;
import app.ui.ReelLoadListener;
import app.ui.ReelLoadReason;
import app.ui.ReelLoaderCallback;
import app.ui.ReelLoaderRequest;
import app.ui.ReelLoadingObserver;
import app.ui.ReelLoadingVisualization;
import app.ui.ReelMediaListener;
import app.ui.ReelMediaPickerListener;
import app.ui.ReelMentionListener;
import app.ui.ReelModel;
import app.ui.ReelMusicListener;
import app.ui.ReelNavigationTask;
import app.ui.ReelPagerAdapter;
import app.ui.ReelPhotoListener;
import app.ui.ReelPlaybackEvent;
import app.ui.ReelPlaybackListener;
import app.ui.ReelPlayerConfig;
import app.ui.ReelProductListener;
import app.ui.ReelRefreshEvent;
import app.ui.ReelReplayViewHolder;
import app.ui.ReelScrollHelper;
import app.ui.ReelScrollTask;
import app.ui.ReelScrubber;
import app.ui.ReelSeekListener;
import app.ui.ReelSessionCache;
import app.ui.ReelSessionListener;
import app.ui.ReelShareCallback;
import app.ui.ReelShareListener;
import app.ui.ReelStickerHolder;
import app.ui.ReelSuggestedHighlightsController;
import app.ui.ReelTaskFactory;
import app.ui.ReelToolbarHolder;
import app.ui.ReelVideoPlayer;
import app.ui.ReelViewFinder;
import app.ui.ReelViewerComponent;
import app.ui.ReelViewerHolder;
import app.ui.ReelViewerListenerManager;
import app.ui.ReelViewerLoadListener;
import app.ui.ReelViewerStateTracker;
import app.ui.ReelViewerVisibilityListener;
import app.ui.ReelVisibilityController;
import app.ui.ReplyComposerKeyListener;
import app.ui.ReplyComposerTextWatcher;
import app.ui.ReportState;
import app.ui.ReportUrlFactory;
import app.ui.RetryReason;
import app.ui.SliderTooltipHolder;
import app.ui.Spring;
import app.ui.SpringListener;
import app.ui.StoryConfig;
import app.ui.StoryListener;
import app.ui.TypefaceProvider;
import app.ui.UserPrefs;
import app.ui.UserSession;
import app.ui.ViewAnimator;
import app.ui.WindowStatusBarHelper;
import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.realtimeclient.RealtimeClientManager;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.volume.VolumeIndicator;
import info.greensoft.igplus.R;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Story viewer screen. Setup in onViewCreated is undone in onDestroyView, and work started in
 * onResume is undone in onPause.
 */
public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, AnalyticsModule, ReelDragListener, AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener,
        ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener {
    /**
     * Its simple name tags navigation tasks started from this viewer.
     */
    private static final Class FRAGMENT_CLASS = ReelViewerFragment.class;
    private ReelInteractionHelper mPlaybackController;
    public ReelPagerAdapter pagerAdapter;
    public HashMap extraData;
    public boolean isPaused;
    private ReelViewerComponent viewerComponent;
    private SliderTooltipHolder headerHelper;
    public ReelGestureListener gestureListener;
    public Spring currentReelState;
    private ReelViewerStateTracker backPressHandler;
    public ReelItemModel currentReel;
    private PendingRequest mPendingRequest;
    public boolean isInteractiveEnabled;
    public int currentIndex;
    private boolean hasRenderedFrame;
    public int mPageCount;
    private ReelScrollHelper mStickerFeedbackController;
    public String selectedReelId;
    public boolean isDismissing;
    private boolean mIsReplyComposing;
    public boolean isClosing;
    public LifecycleRegistry highlightCoordinator;
    private boolean isLoadingNextReel;
    public int pendingIndex;
    public int pendingPosition;
    public boolean isSwiping;
    public ReelScrubber adController;
    public boolean mIsDirty;
    public ReelAnalyticsHelper analytics;
    public IgImageView mAvatarAnimationView;
    private ReelSessionListener mAnalyticsListener;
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
    public Runnable pendingRunnable;
    public float swipeProgress;
    public int lastPosition;
    private AdPageState adState;
    public String reelId;
    private ReelCaptionHelper mPageChangeListener;
    public DirectConstants entryPoint;
    private QuestionResponseComposer mQuestionResponseController;
    private ReelVisibilityController mFastNavigationController;
    public UserSession userSession;
    private ReelGesturesController mAudioController;
    public int scrollOffset;
    private AutoAdvanceTimer autoAdvanceTimer;
    public String sessionId;
    private ReelAnimator ctaDialogState;
    private int retryCount;
    /**
     * These listeners are created once, so the same instance that was registered is the one passed
     * when unregistering.
     */
    private final ReelLoadListener mLoadListener = new ReelViewerLoadListener(this);
    private final EventListener mEventListener = new ReelViewerVisibilityListener(this);
    private final Runnable mScrollRunnable = new ReelScrollTask(this);
    private final RectF dismissRect = new RectF();
    public final Set loadedReelIds = new HashSet<>();
    /**
     * The flag is read once when the fragment is constructed, so pause and resume always agree on
     * whether the session cache is used.
     */
    private final boolean isExperimentEnabled = (Boolean) ExperimentFlags.reelsEnabledFlag.get();

    @Override
    public final void onDestroyView() {
        int sb = PerfTracer.beginTrace(this, -1301293015);
        super.onDestroyView();
        // Passes 0 to undo the 8 passed in onStart.
        notifyHostPosition(0);
        // Puts back the status bar state captured in onViewCreated, undoing the false applied in
        // onResume.
        WindowStatusBarHelper.applyStatusBar(getHostActivity().getWindow(),
                getHostActivity().getWindow().getDecorView(), isLoadingNextReel);
        hasRenderedFrame = true;
        DragToDismissController mDragToDismissController = this.mDragToDismissController;
        if (mDragToDismissController != null) {
            mDragToDismissController.destroy();
        }
        getContext().unregisterComponentCallbacks(mBitmapReferenceManager);
        StoryConfig.getInstance().removeListener(this);
        StoryConfig.getInstance().removeAll(loadedReelIds);
        ViewAnimator.of(mMessageComposerContainer).reset();
        ViewAnimator.of(mBackgroundDimmer).reset();
        releaseViewer(this);
        EventBus.instructionBus.unregister(ReelRefreshEvent.class, this);
        // Stops a queued scroll task from running against a destroyed view.
        mViewPager.removeCallbacks(mScrollRunnable);
        ReelCaptionHelper mPageChangeListener = this.mPageChangeListener;
        if (mPageChangeListener != null) {
            mViewPager.removePageListener(mPageChangeListener);
        }
        mViewPager.removePageListener(autoAdvanceTimer);
        mViewPager.removePageListener(this);
        this.highlightCoordinator.unregister(this);
        // Detaches from the pending request and drops it, so it cannot call back into this
        // fragment after the view is gone.
        PendingRequest pendingRequest = mPendingRequest;
        if (pendingRequest != null) {
            pendingRequest.removeListener(this);
            mPendingRequest = null;
        }
        mPhotoTimerController.release();
        mReelViewerListenerManager.clearAll();
        mReelViewerListenerManager.listeners.clear();
        RageShakeHandler.getInstance(getContext(), userSession).fragments.remove(this);
        ReelVideoPlayer reelVideoPlayer = mVideoPlayer;
        // The pause runs while holding the player's monitor, so it cannot interleave with other
        // code that synchronizes on the same player.
        synchronized (reelVideoPlayer) {
            reelVideoPlayer.internalPause("fragment_paused");
        }
        mMessageComposerText.removeTextChangedListener(mMessageComposerTextWatcher);
        mMessageComposerText.setOnKeyListener(null);

        // This mirrors the preference-gated setup in onViewCreated. The observer exists only when
        // the visualization was created.
        if (mReelLoadingVisualization != null) {
            InsightsStore.getInstance(userSession).unregister(mReelLoadingVisualization);
            pagerAdapter.unregisterDataSetObserver(mReelLoadingVisualizationAdapterObserver);
        }

        EventBus.instructionBus.unregister(FollowEvent.class, mEventListener);
        ReelViewerFragmentLifecycleUtil.cleanupReferences(this);
        PerfTracer.endTrace(this, -2074719966, sb);
    }

    @Override
    public final void onEvent(Event event) {
        // Only ReelRefreshEvent is registered for this listener, and the cast throws for any other
        // type. The event's contents are not read, because any refresh rebuilds the whole list.
        ReelRefreshEvent reelRefreshEvent = (ReelRefreshEvent) event;
        refreshReelList(this);
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return mVideoPlayer.onKey(view, keyCode, keyEvent);
    }

    @Override
    public final void onPause() {
        int sb = PerfTracer.beginTrace(this, -762309074);
        super.onPause();
        // The spring listener only lives between onResume and onPause.
        currentReelState.removeListener(this);
        this.highlightCoordinator.pause();
        setLoading(false);
        pausePlayback(this, "fragment_paused");
        // These back references are cleared while paused and set again in onResume. Both sides
        // must stay symmetric so the helpers never call into a paused fragment.
        ctaDialogState.viewerFragment = null;
        headerHelper.viewerFragment = null;
        mAudioController.viewerFragment = null;
        mPlaybackController.viewerFragment = null;
        dispatchLoadAction(ReelLoadAction.PAUSE);
        ReelItemModel reelItemModel = currentReel;
        if (reelItemModel != null) {
            ItemUpdater.update(reelItemModel.reelId, ReelLoadReason.VIEWER_PAUSE.value);
        }
        // The session cache entry for this module is removed, cleared and flushed on pause.
        // onResume registers and restores it when the same flag is set.
        if (isExperimentEnabled) {
            ReelSessionCache sessionCache = ReelSessionCache.getInstance(userSession);
            String moduleName = getModuleName();
            sessionCache.entries.remove(ReelSessionCache.keyFor(moduleName));
            ReelSessionCache.getInstance(userSession).clearModule(getModuleName());
            ReelSessionCache.getInstance(userSession).flush();
        }
        PerfTracer.endTrace(this, 2051542235, sb);
    }

    @Override
    public final void onResume() {
        int sb = PerfTracer.beginTrace(this, -173548833);
        super.onResume();
        this.highlightCoordinator.resume(getActivity());
        if (isInteractiveEnabled) {
            Clock2.schedule(new ReelDeferredTask(this));
        }
        // The && operators bind tighter than ||, so the current reel loads directly in two cases:
        // when the entry is not a push notification, the gate flag is off and the entry point is
        // neither ACTIVITY_FEED nor HIGHLIGHT_STICKER, or when there are no pending reel ids at
        // all. Otherwise the overlay shows and the pending ids are fetched first.
        if (!isPushNotificationEntry() && !(Boolean) ExperimentFlags.pushEntryGateFlag.get()
                && entryPoint != DirectConstants.ACTIVITY_FEED
                && entryPoint != DirectConstants.HIGHLIGHT_STICKER || gestureListener.pendingReelIds.isEmpty()) {
            loadCurrentReel(this);
        } else {
            mLoadingOverlay.setVisibility(0);
            mLoadingOverlaySpinner.resetProgress();
            mLoadingOverlaySpinner.startLoadingAnimation();
            // isDismissing is set before the loader starts, so repeated resumes while the fetch is
            // running do not issue a second request.
            if (!isDismissing) {
                isDismissing = true;
                ReelLoaderRequest loaderRequest = new ReelLoaderRequest(gestureListener.pendingReelIds,
                        new ReelLoaderCallback(this), extraData, userSession, getModuleName());
                CommentLoaderManager.load(getContext(), getLoaderManager(), loaderRequest.loaderArgs);
            }
        }
        currentReelState.addListener(this);
        // A report finished on another screen is handled on return. The ring is looked up in the
        // cache first and loaded only if missing. Broadcasting or replyable reels get the thanks
        // flow, and all others hide the reported item. clearPending makes this run only once.
        if (ReportState.instance.pending) {
            ReelModel reelModel = BroadcastCache.getInstance(userSession).findRing(ReportState.instance.reelId);
            if (reelModel == null) {
                reelModel = BroadcastCache.getInstance(userSession).loadRing(ReportState.instance.reelId);
            }
            if (reelModel != null && (reelModel.isBroadcasting() || reelModel.isReplyable())) {
                showReportThanks(this, reelModel, ReportState.instance.reelId, FeedRefreshReason.ORGANIC_REPORT);
            } else {
                hideReportedItem(this, ReportState.instance.reelId, FeedRefreshReason.ORGANIC_REPORT);
            }
            ReportState.instance.clearPending();
        }
        WindowStatusBarHelper.applyStatusBar(getHostActivity().getWindow(),
                getHostActivity().getWindow().getDecorView(), false);
        if (!isPlaybackBlocked(this)) {
            resumePlaybackIfVisible(this);
        }
        if (getCurrentItem() != null && getCurrentItem().isAdMedia()) {
            ContextPreparer.prepare(getContext());
        }
        ControllerRegistry controllerRegistry = getViewerSession(this);
        DirectConstants swipeDirection = controllerRegistry.settings;
        // For a ready registry opened from a highlight sticker, activation waits for the next
        // global layout so the views have their final sizes. Every other case activates
        // immediately.
        if (controllerRegistry.isReady() && swipeDirection == DirectConstants.HIGHLIGHT_STICKER) {
            ControllerRegistry snapshot = getViewerSession(this);
            View viewRoot = this.mView;
            FragmentActivity snapHost = getActivity();
            viewRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ReelLayoutWaiter(this, viewRoot, snapHost, snapshot));
        } else {
            controllerRegistry.activate();
        }
        if (isTranslucentMode(this)) {
            // Translucent mode runs a follow-up task 500 ms after resume.
            this.mView.postDelayed(new ReelDelayedTask(this), 500L);
        }
        if (mIsDirty) {
            refreshReelList(this);
        }
        ActiveSessionHolder.getInstance().scheduleDismiss();
        // Reattaches the helpers detached in onPause.
        ctaDialogState.viewerFragment = this;
        headerHelper.viewerFragment = this;
        mAudioController.viewerFragment = this;
        mPlaybackController.viewerFragment = this;
        dispatchLoadAction(ReelLoadAction.RESUME);
        // The field is not cleared here, so the runnable runs again on every resume while it is
        // set.
        Runnable pendingRunnable = this.pendingRunnable;
        if (pendingRunnable != null) {
            pendingRunnable.run();
        }
        ReelItemModel reelItemModel = currentReel;
        // Only one survey event is logged per pass. pendingPrompt is consumed, but secondaryPrompt
        // is not. Once mIsReplyComposing is set, later resumes skip both branches.
        if (reelItemModel != null && reelItemModel.promptEligible && !mIsReplyComposing) {
            if (currentReel.pendingPrompt) {
                FacebookInitializer.logFacebookEvent(getActivity(), userSession, "<SURVEY_ID_1>");
                mIsReplyComposing = true;
                currentReel.pendingPrompt = false;
            } else if (currentReel.secondaryPrompt) {
                FacebookInitializer.logFacebookEvent(getActivity(), userSession, "<SURVEY_ID_2>");
                mIsReplyComposing = true;
            }
        }
        if (isExperimentEnabled) {
            ReelSessionCache.getInstance(userSession).register(getModuleName(), mAnalyticsListener);
            ReelSessionCache.getInstance(userSession).restore(getContext());
        }
        EventBus.instructionBus.post(new ReelPlaybackEvent());
        PerfTracer.endTrace(this, -208152019, sb);
    }

    @Override
    public final void onStart() {
        int sb = PerfTracer.beginTrace(this, 1370700239);
        super.onStart();
        notifyHostPosition(8);
        PerfTracer.endTrace(this, -2137445985, sb);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.highlightCoordinator.register(this);
        mReelViewerListenerManager = new ReelViewerListenerManager();
        LiveLauncher.instance.attach(userSession, getHostActivity(), this, mReelViewerListenerManager, this, this, this, this, this, entryPoint, sessionId);
        mPhotoTimerController = new PhotoTimerController(this);
        mVideoPlayer = new ReelVideoPlayer(getActivity(), this,
                new ReelPlayerConfig(getContext(), new ReelPlaybackListener(this),
                        new ReelSeekListener(this), analytics,
                        RealtimeClientManager.getInstance(userSession), mReelViewerListenerManager, this, reelId, sessionId), entryPoint, userSession, entryPoint.getSource());
        this.mViewRoot = (TouchInterceptorFrameLayout) view.findViewById(R.id.reel_viewer_root);
        this.mAvatarAnimationView = (IgImageView) view.findViewById(R.id.animation_avatar);
        mViewPager = (ReboundViewPager) view.findViewById(R.id.view_pager);
        mViewPager.addPageListener(this);
        mViewPager.setItemPositioner(new CameraDistancePositioner(getResources().getDimensionPixelOffset(R.dimen.reel_viewer_camera_distance)));
        if (isSponsoredEligible()) {
            mViewPager.addPageListener(this.adState);
        }
        startDragToDismiss(this);
        mBackgroundDimmer = view.findViewById(R.id.background_dimmer);
        // INVISIBLE keeps the dimmer in layout, so it can fade in without a relayout.
        mBackgroundDimmer.setVisibility(4);
        mMessageComposerContainer = view.findViewById(R.id.reel_viewer_message_composer_container);
        ReelViewFinder reelViewFinder = new ReelViewFinder(view);
        // The scrubber needs API 19 or higher and either flag. Otherwise adController stays null,
        // and callers must check for that.
        if (Build.VERSION.SDK_INT >= 19 && ((Boolean) ExperimentFlags.scrubberFlag.get() || (Boolean) ExperimentFlags.scrubberFallbackFlag.get())) {
            this.adController = new ReelScrubber(view, this, reelViewFinder);
        }
        if ((Boolean) ExperimentFlags.reactTooltipFlag.get()) {
            // Created only when the react tooltip flag is set. Otherwise backPressHandler stays
            // null.
            this.backPressHandler = new ReelViewerStateTracker(view, this, reelViewFinder, this.userSession);
            UserPrefs userPrefs = UserPrefs.getInstance(this.userSession);
            int i = userPrefs.getLastVersion();
            int sessionCount = userPrefs.getSessionCount();
            // Count this session only once, and only for the first few sessions
            if (sessionCount < 3 && sessionCount == i) {
                // This reads the count again instead of reusing sessionCount. For example, a count
                // of 2 that matches the stored version writes 3, and after that the count < 3
                // check stops further increments.
                int nextCount = userPrefs.getSessionCount() + 1;
                userPrefs.prefs.edit().putInt("reel_viewer_enter_react_tooltip_session_count", nextCount).apply();
            }
        }
        if ((Boolean) ExperimentFlags.scrollHelperFlag.get()) {
            this.mStickerFeedbackController = new ReelScrollHelper(this.userSession);
        }
        mMessageComposer = view.findViewById(R.id.reel_viewer_message_composer);
        mMessageComposerText = (TextView) view.findViewById(R.id.reel_viewer_message_composer_text);
        this.mMessageComposerTextWatcher = new ReplyComposerTextWatcher(this);
        mMessageComposerText.addTextChangedListener(this.mMessageComposerTextWatcher);
        mMessageComposerText.setOnKeyListener(new ReplyComposerKeyListener(this));
        mMessageComposerSendBtn = mMessageComposer.findViewById(R.id.reel_viewer_message_composer_text_send_btn);
        ((TextView) mMessageComposerSendBtn).setTypeface(TypefaceProvider.getTypeface());
        // The text send button is shown and the icon send button is hidden (GONE), so only one
        // send control appears.
        mMessageComposerSendBtn.setVisibility(0);
        mMessageComposer.findViewById(R.id.reel_viewer_message_composer_send_btn).setVisibility(8);
        // The background moves from the container to the composer itself, with an equal margin on
        // all four sides.
        mMessageComposerContainer.setBackground(null);
        mMessageComposer.setBackground(ColorResolver.resolve(getContext(), R.drawable.story_message_composer_background));
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mMessageComposerContainer.getLayoutParams();
        int dimensionPixelSize = getResources().getDimensionPixelOffset(R.dimen.reel_reply_composer_margin);
        marginLayoutParams.setMargins(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        mMessageComposerContainer.setLayoutParams(marginLayoutParams);
        mVisualReplyComposerButtonContainer = mMessageComposerContainer.findViewById(R.id.reel_viewer_composer_camera_button_container);
        mVisualReplyComposerButtonContainer.setVisibility(0);
        mVisualReplyComposerButtonContainer.setOnClickListener(new ReelCameraClickListener(this));
        this.mVolumeIndicator = (VolumeIndicator) view.findViewById(R.id.reel_volume_indicator);
        mLoadingOverlay = view.findViewById(R.id.loading_overlay);
        mLoadingOverlaySpinner = (GradientSpinner) view.findViewById(R.id.loading_overlay_spinner);
        this.mBitmapReferenceManager = new BitmapReferenceManager(getContext(), this.pagerAdapter, getModuleName());
        // The bitmap manager gets component callbacks and viewer events only when supported.
        if (BitmapReferenceManager.isSupported()) {
            mReelViewerListenerManager.add(this.mBitmapReferenceManager);
            getContext().registerComponentCallbacks(this.mBitmapReferenceManager);
        }
        // Off unless the preference is set. The visualization draws as the root's foreground, and
        // invalidateSelf requests its first frame.
        if (UserPrefs.getInstance(this.userSession).prefs.getBoolean("enable_stories_loading_visualization", false)) {
            this.mReelLoadingVisualization = new ReelLoadingVisualization(this.getContext(), this.mBitmapReferenceManager);
            this.mReelLoadingVisualization.bind(this.gestureListener.loadingState);
            this.mReelLoadingVisualizationAdapterObserver = new ReelLoadingObserver(this.mReelLoadingVisualization, this.pagerAdapter);
            this.pagerAdapter.registerDataSetObserver(this.mReelLoadingVisualizationAdapterObserver);
            InsightsStore.getInstance(this.userSession).register(this.mReelLoadingVisualization);
            this.mViewRoot.setForeground(this.mReelLoadingVisualization);
            this.mReelLoadingVisualization.invalidateSelf();
        }
        this.mReelInteractiveController = new ReelInteractiveController(this.getContext(), this.mViewPager, this);
        // Records the host window's status bar state before the viewer changes it. onResume forces
        // it to false, and onDestroyView restores this saved value.
        this.isLoadingNextReel = WindowStatusBarHelper.getStatusBarLight(this.getHostActivity().getWindow(), this.getHostActivity().getWindow().getDecorView());
        if (isTranslucentMode(this)) {
            this.mViewerBackgroundView = this.getActivity().getWindow().getDecorView();
            // In translucent mode the window decor view is painted opaque white (ARGB 0xffffffff).
            this.mViewerBackgroundView.setBackgroundColor(0xffffffff);
        }
        this.mFastNavigationController = new ReelVisibilityController(new ReelFastNavLeftListener(this), new ReelFastNavRightListener(this), (ViewStub) view.findViewById(R.id.reel_viewer_fast_navigation_stub), this.userSession);
        this.mQuestionResponseController = new QuestionResponseComposer((ViewStub) view.findViewById(R.id.reel_question_response_composer_stub), this.highlightCoordinator, this.getLoaderManager(), this.userSession, this);
        this.mAudioController = new ReelGesturesController(this.userSession, this.getContext(), this.mView);
        // Registered here and unregistered with the same listener instance in onDestroyView.
        EventBus.instructionBus.register(FollowEvent.class, this.mEventListener);
    }

    @Override
    public final void onHighlightsChanged() {
        this.mSuggestedHighlightsController.refresh();
    }

    @Override
    public final void onSheetProgress(Spring spring) {
        // retryCount is used here as the page index whose chrome follows the sheet spring.
        View childAt = this.mViewPager.getPageView(this.retryCount);
        if (childAt != null) {
            // Maps spring progress onto an inverted alpha, so the chrome fades as the sheet opens.
            // For example, 0.25 gives 0.75 and 1.0 gives 0.0.
            float alpha = (float) AnimationMath.remap(spring.getValue(), 0.0, 1.0, 1.0, 0.0);
            if (childAt.getTag() instanceof ReelViewerHolder) {
                ((ReelViewerHolder) childAt.getTag()).setChromeAlpha(alpha);
            } else if (childAt.getTag() instanceof LiveReelHolder) {
                LiveReelHolder liveReelHolder = (LiveReelHolder) childAt.getTag();
                liveReelHolder.reactionsLayout.setVisibility(0);
                liveReelHolder.reactionsLayout.setAlpha(alpha);
            } else if (childAt.getTag() instanceof ReelReplayViewHolder) {
                ((ReelReplayViewHolder) childAt.getTag()).setChromeAlpha(alpha);
            } else if (childAt.getTag() instanceof ReelItemHolder) {
                ((ReelItemHolder) childAt.getTag()).setOverlayAlpha(alpha);
            }
        }
    }

    /**
     * Returns null for item types other than MEDIA and PENDING_MEDIA, and when a pending item has
     * no CTA list.
     */
    private static CtaTextInfo getFirstMediaModel(ReelItem item, Context context) {
        CtaTextInfo ctaTextInfo = null;
        switch (item.type) {
            case MEDIA:
                ctaTextInfo = CtaTextFactory.create(item.media.getMediaModel(), context);
                break;
            case PENDING_MEDIA:
                {
                    List pendingCtas = item.pendingMedia.getPendingCtas();
                    if (pendingCtas != null) {
                        // Only the first entry is used. A non-null list must hold at least one
                        // element.
                        ctaTextInfo = (CtaTextInfo) pendingCtas.get(0);
                    }
                    break;
                }
            default:
                break;
        }
        return ctaTextInfo;
    }

    @Override
    public final void onContextSwitch(ReelToolbarHolder toolbarHolder, ReelItem item) {
        // Shows loading and pauses before handing off, so playback does not continue behind the
        // next screen.
        setLoading(true);
        pausePlayback(this, "context_switch");
        FragmentActivity activity = getActivity();
        FragmentManager fragmentManager = this.mFragmentManager;
        UserSession session = this.userSession;
        // The task is tagged with this class's simple name.
        ReelNavigationTask task = ReelTaskFactory.create(activity, item, false, FRAGMENT_CLASS.getSimpleName());
        task.callback = new ReelShareCallback(fragmentManager, item, activity, session, this);
        // Open popups are dismissed before the task is scheduled.
        PopupManager.dismiss(this.mFragmentManager);
        schedule(task);
    }

    @Override
    public final void onBindTextHolder(ReelReplayViewHolder holder, ReelItemModel reelItemModel, ReelItem item) {
        // Every holder other than the current reel at the page tracked by retryCount gets full
        // opacity back. That page's alpha is left to onSheetProgress.
        if (currentReel != reelItemModel || retryCount != pagerAdapter.getPosition(reelItemModel)) {
            holder.setChromeAlpha(1.0F);
        }
        if (currentReel == reelItemModel) {
            onItemSelected(holder, item);
        }
    }

    @Override
    public final void onMusicStickerTapped(ReelStickerHolder stickerHolder, ReelItem item, MusicTrackModel track) {
        String id = track.audioTrack.getId();
        ProfileLinkBuilder linkBuilder = ProfileLinkBuilder.build(this.userSession, id, "music_overlay_sticker_artist");
        FragmentNavigator fragmentNavigator2 = new FragmentNavigator(this.getActivity());
        fragmentNavigator2.fragment = BaseTagProvider.instance.getInstance().createFragment(linkBuilder.build());
        fragmentNavigator2.moduleName = "music_sticker";
        fragmentNavigator2.replace();
    }

    @Override
    public final void onOverlayReset() {
        autoAdvanceTimer.reset();
        // The auto-advance timer is reset before jumping, so the new reel starts with a fresh
        // countdown.
        advanceToCurrentReel(this);
    }

    private void showHashtagSheet(Hashtag hashtag, String str) {
        FragmentNavigator fragmentNavigator2 = new FragmentNavigator(this.getActivity());
        fragmentNavigator2.fragment = HashtagSheetHelper.instance.getFactory().createSheet(hashtag);
        fragmentNavigator2.moduleName = str;
        fragmentNavigator2.replace();
    }

    @Override
    public final void onBindLiveHolder(LiveReelHolder holder, ReelItemModel reelItemModel, ReelItem item) {
        // Same rule as onBindTextHolder. Reactions are made visible at full alpha unless this is
        // the sheet-driven page.
        if (currentReel != reelItemModel || retryCount != pagerAdapter.getPosition(reelItemModel)) {
            holder.reactionsLayout.setVisibility(0);
            holder.reactionsLayout.setAlpha(1.0F);
        }
        if (currentReel == reelItemModel) {
            onItemSelected(holder, item);
        }
    }

    @Override
    public final void onScrollStateChanged(CarouselScrollState state, CarouselScrollState previousState) {
        // Playback resumes only when the carousel is idle and the pager has actually stopped.
        // Dragging or settling shows loading and pauses.
        if (state == CarouselScrollState.IDLE && !mViewPager.isScrolling()) {
            resumePlaybackIfVisible(this);
        } else if (state == CarouselScrollState.DRAGGING || state == CarouselScrollState.SETTLING) {
            setLoading(true);
            pausePlayback(this, "scroll");
        }
    }

    private void showAboutThisAd(ReelItem item) {
        // currentReel must be non-null here, since its ids go into the request state.
        AnalyticsUploader.logAboutAd(item.media, this, new PageRequestState(reelId, sessionId, currentReel.reelId, currentReel.reelOwnerId, currentReel.source), "about_this_political_ad");
        FragmentNavigator fragmentNavigator2 = new FragmentNavigator(this.getActivity());
        fragmentNavigator2.fragment = ReportUrlFactory.getInstance().createUrl(userSession, item.getMediaId(), item.getSponsorId());
        fragmentNavigator2.replace();
    }

    @Override
    public final void onItemVisibilityChanged(ReelItemModel reelItemModel, ReelItem item, boolean isVisible) {
        // Only the transition to visible is logged. Becoming hidden is ignored.
        if (isVisible) {
            analytics.logItemVisible(reelItemModel, item);
        }
    }

    @Override
    public final void onRetryLiveBroadcast(ReelModel reelModel, ReelItem item) {
        LiveLauncher.instance.retry(item.liveInfo.id, userSession, RetryReason.RETRY, reelModel, null);
    }

    @Override
    public final void onLongVideoTapped(ReelItem item) {
        CanvasState canvas = item.getCanvas();
        // currentReel must be non-null here too.
        PageRequestState requestState = new PageRequestState(reelId, sessionId, currentReel.reelId, currentReel.reelOwnerId, currentReel.source);
        // Converts milliseconds to seconds. For example, 2500 ms becomes 2.5.
        float watchSeconds = mVideoPlayer.getPositionMs() / 1000.0F;
        AnalyticsEvent3 event = AnalyticsUploader.create("longer_video_tapped", this, canvas, requestState);
        event.watchSeconds = watchSeconds;
        // Logged at low priority.
        AnalyticsUploader.log(event.build(), AnalyticsPriority.LOW);
    }
}
