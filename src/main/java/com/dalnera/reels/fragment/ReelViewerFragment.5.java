package com.dalnera.reels.fragment;

import app.ui.ExperimentFlags;
import app.ui.UserSession;
import app.ui.User;
import app.ui.AccountHelper;
import app.ui.AnalyticsLogger2;
import app.ui.SessionHelper;
import app.ui.PlaybackEntryMarker;
import app.ui.AnalyticsEventBuilder;
import app.ui.UserPrefs;
import app.ui.FragmentNavigator;
import app.ui.BaseFragment;
import app.ui.FragmentHelper;
import app.ui.ApiClient;
import app.ui.BaseTagProvider;
import app.ui.BaseProductProvider;
import app.ui.Spring;
import app.ui.ApiRequest;
import app.ui.BroadcastCache;
import app.ui.ReelModel;
import app.ui.ReelViewerSource;
import app.ui.AnalyticsPriority;
import app.ui.ViewUtils;
import app.ui.Clock2;
import app.ui.Media;
import app.ui.AnalyticsModule;
import app.ui.BackPressable;
import app.ui.ReelItem;
import app.ui.BroadcastState;
import app.ui.BaseFragment;
import app.ui.ReelViewerListenerManager;
import app.ui.ReelInteractionListener;
import app.ui.ReelDragListener;
import app.ui.AnalyticsSession;
import app.ui.ReelMediaListener;
import app.ui.SpringListener;
import app.ui.ActionBarConfigurable;
import app.ui.ReelShareListener;
import app.ui.ReelLayoutListener;
import app.ui.ReelPhotoListener;
import app.ui.ReelFocusListener;
import app.ui.ReelLifecycleListener;
import app.ui.ReelHighlightListener;
import app.ui.ReelProductListener;
import app.ui.ReelEventListener;
import app.ui.ReelHashtagListener;
import app.ui.ReelMentionListener;
import app.ui.ReelMusicListener;
import app.ui.ReelMediaPickerListener;
import app.ui.ReelErrorListener;
import app.ui.EditorStateListener;
import app.ui.StoryListener;
import app.ui.FeedSettings;
import app.ui.ControllerRegistry;
import app.ui.ItemUpdater;
import app.ui.AnalyticsUploader;
import app.ui.PlaybackMetrics;
import app.ui.ReelTargetWrapper;
import app.ui.ReelMention;
import app.ui.ProfileLinkBuilder;
import app.ui.FeedManager;
import app.ui.StorySliderPrefs;
import app.ui.StorySliderModel;
import app.ui.SliderRequestFactory;
import app.ui.FocusCallbacks;
import app.ui.ActionHandler;
import app.ui.MediaZoomController;
import app.ui.AnalyticsEvent3;
import app.ui.ZoomableMediaParent;
import app.ui.MotionPoint;
import app.ui.ReelDismissReason;
import app.ui.ToastHelper;
import app.ui.DragToDismissController;
import app.ui.DragToDismissAttacher;
import app.ui.ReelSharingState;
import app.ui.ReelViewHolder;
import app.ui.ReelItemController;
import app.ui.ReelItemModel;
import app.ui.ReelStickerHolder;
import app.ui.CatalogSession;
import app.ui.PhotoTimerController;
import app.ui.ReelAnalyticsHelper;
import app.ui.ReelCaptionHelper;
import app.ui.ReelVideoPlayer;
import app.ui.ReelInteractionHelper;
import app.ui.ReelScrubber;
import app.ui.ReelScrubState;
import app.ui.DeleteAction;
import app.ui.SaveAction;
import app.ui.ReelOptionsAction;
import app.ui.ReelUndoAction;
import app.ui.ReelActionListener;
import app.ui.ReelSaveCallback;
import app.ui.ReelOptionsDialog;
import app.ui.HighlightStickerCallback;
import app.ui.HighlightStickerContext;
import app.ui.ReelShareCallback;
import app.ui.FacebookShareHelper;
import app.ui.QuestionResponseComposer;
import app.ui.ReelPagerAdapter;
import app.ui.ReelGesturesController;
import app.ui.ReelLoadAction;
import app.ui.SliderTooltipRunnable;
import app.ui.SliderTooltipHolder;
import app.ui.ReelCropMode;
import app.ui.SponsoredUtil;
import app.ui.ReelSuggestedHighlightsController;
import app.ui.PlaybackDismissListener;
import app.ui.CloseDismissListener;
import app.ui.ReelLaunchFailureTask;
import app.ui.ReelResumeTask;
import app.ui.ReelDeleteDialogCallback;
import app.ui.ShowLessListener;
import app.ui.ReelMentionDialogCallback;
import app.ui.ReelActionHandler;
import app.ui.ReelSliderVoteListener;
import app.ui.ReelInteractionListener2;
import app.ui.ReelActionCallback;
import app.ui.ReelSaveListener;
import app.ui.ReelShareSheetListener;
import app.ui.ReelGestureListener;
import app.ui.ReelDragDirection;
import app.ui.ReelAdvancer;
import app.ui.ReelProgressController;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.shopping.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, AnalyticsModule, ReelDragListener, AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener,
        ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener {
    private ReelInteractionHelper _interactionHelper;
    private HashMap _reelFilters;
    public ReelPagerAdapter _pagerAdapter;
    public HashMap _reelStates;
    private ArrayList _reelList;
    public boolean _hasPreviousEntry;
    private boolean _pendingResume;
    public long _entryTimeMs;
    private SliderTooltipHolder _sliderTooltipHolder;
    public ReelGestureListener _gestureListener;
    /**
     * A value of -1 means no pending item. loadCurrentReel applies the index once and then resets
     * it to -1.
     */
    private int _pendingItemIndex;
    public Spring _spring;
    public ReelItemModel _currentReel;
    public int _currentReelIndex;
    private boolean _hasRenderedFrame;
    public boolean _hasNextReel;
    private MediaZoomController _visibilityManager;
    public int _reelCount;
    public boolean _isAutoOpened;
    public boolean _isDismissing;
    private String _sessionTag;
    public String _entryId;
    private int _displayHeightPx;
    public boolean _isLargeScreen;
    public boolean _isFirstLoad;
    public boolean _isStarted;
    public FocusCallbacks _focusCallbacks;
    public boolean _isAutoAdvancing;
    public int _sourcePosition;
    public float _rankingScore;
    private boolean _isLoadPending;
    public int _viewedCount;
    public int _unseenCount;
    public boolean _isFinishing;
    public ActionHandler _analyticsSession;
    public boolean _isPaused;
    private float _originalAlpha;
    public ReelScrubber _scrubber;
    public ReelScrubState _scrubState;
    public boolean _hasFocus;
    public ReelAnalyticsHelper _analytics;
    public DragToDismissController mDragToDismissController;
    public TextView mMessageComposerText;
    public PhotoTimerController mPhotoTimerController;
    public ReelViewerListenerManager mReelViewerListenerManager;
    public ReelSuggestedHighlightsController mSuggestedHighlightsController;
    public ReelVideoPlayer mVideoPlayer;
    public ReboundViewPager mViewPager;
    public TouchInterceptorFrameLayout mViewRoot;
    public ReelProgressController _overlayController;
    public float _alphaValue;
    public int _initialReelIndex;
    public String _reelId;
    private ReelCaptionHelper _captionHelper;
    public FeedSettings _entryPoint;
    private QuestionResponseComposer _questionComposer;
    public UserSession _userSession;
    private ReelGesturesController _audioController;
    public int _newReplayReelCount;
    public int _seenReplayReelCount;
    private ReelAdvancer _reelAdvancer;
    public String _sourceReelId;
    private int _retryCount;
    /**
     * Most dialogs use this listener, while the Facebook share and reshare sheets use
     * menuDismissListener.
     */
    public final DialogInterface.OnDismissListener dismissListener = new PlaybackDismissListener(this);
    public final DialogInterface.OnDismissListener menuDismissListener = new CloseDismissListener(this);
    private final ReelActionListener deleteCallback = new ReelActionHandler(this);
    private final ReelInteractionListener2 interactionListener = new ReelInteractionListener2(this);
    public final ReelActionCallback actionCallback = new ReelActionCallback(this);
    public final ReelSaveCallback onProfileListener = new ReelSaveListener(this);
    public final ReelShareCallback dismissReceiver = new ReelShareSheetListener(this);
    private final Set _seenReelIds = new HashSet<>();
    public final Set _loadedReelIds = new HashSet<>();
    /**
     * The experiment flag is read once, when the fragment is constructed.
     */
    private final boolean _featureEnabled = (Boolean) ExperimentFlags.REEL_VIEWER_FEATURE.get();
    public ReelCropMode _fullscreenMode = ReelCropMode.ORIGINAL;

    @Override
    public final void onInteractiveStickerTapped(ReelMention interactive) {
        // The loading state is cleared before handling the tap, including for sticker types that
        // open nothing.
        setLoading(false);
        ReelItemController itemController = _pagerAdapter.getItemController(_currentReel.getCurrentItem());
        int position = interactive.position;
        switch (interactive.type) {
            case MENTION:
                String userId = interactive.user.getId();
                // Tap counts are kept per item controller: the first tap stores 1, and each later
                // tap adds 1. The hashtag, location and product cases below follow the same rule.
                if (!itemController.mentionTapCounts.containsKey(userId)) {
                    itemController.mentionTapCounts.put(userId, 1);
                } else {
                    itemController.mentionTapCounts.put(userId, Integer.valueOf(((Integer) itemController.mentionTapCounts.get(userId)).intValue() + 1));
                }
                _analytics.logMentionTap("tag", _currentReel, interactive.user, position);
                ProfileLinkBuilder profileLink = ProfileLinkBuilder.create(_userSession, userId, "reel_viewer_mention_popup");
                FragmentNavigator mentionNavigator = new FragmentNavigator(getActivity());
                mentionNavigator.fragment = BaseTagProvider.instance.getFactory().createProfileFragment(profileLink.toBundle());
                mentionNavigator.commit();
                break;
            case HASHTAG:
                Hashtag hashtag = interactive.hashtag;
                String tag = hashtag.name;
                if (!itemController.hashtagTapCounts.containsKey(tag)) {
                    itemController.hashtagTapCounts.put(tag, 1);
                } else {
                    itemController.hashtagTapCounts.put(tag, Integer.valueOf(((Integer) itemController.hashtagTapCounts.get(tag)).intValue() + 1));
                }
                _analytics.logHashtagTap("hashtag", _currentReel, hashtag.id, position);
                showHashtagSheet(hashtag, "story_hashtag");
                break;
            case LOCATION:
                String locationId = interactive.location.id;
                if (!itemController.locationTapCounts.containsKey(locationId)) {
                    itemController.locationTapCounts.put(locationId, 1);
                } else {
                    itemController.locationTapCounts.put(locationId, Integer.valueOf(((Integer) itemController.locationTapCounts.get(locationId)).intValue() + 1));
                }
                _analytics.logLocationTap("location", _currentReel, locationId, position);
                BaseFragment locationFragment = FragmentHelper.instance.getFactory().createLocationFragment(locationId, false, null);
                FragmentNavigator locationNavigator = new FragmentNavigator(getActivity());
                locationNavigator.fragment = locationFragment;
                locationNavigator.commit();
                break;
            case MUSIC_OVERLAY:
                String artistId = interactive.musicSticker.artist.getId();
                ProfileLinkBuilder artistLink = ProfileLinkBuilder.create(_userSession, artistId, "music_overlay_sticker_artist");
                FragmentNavigator musicNavigator = new FragmentNavigator(getActivity());
                musicNavigator.fragment = BaseTagProvider.instance.getFactory().createProfileFragment(artistLink.toBundle());
                musicNavigator.moduleName = "music_sticker";
                musicNavigator.commit();
                break;
            case PRODUCT:
                Product product = interactive.getProduct();
                // A product without an id, or an item without media, does nothing beyond clearing
                // the loading state.
                if (product.getId() != null) {
                    Media media = _currentReel.getCurrentItem().media;
                    if (media != null) {
                        String productId = product.getId();
                        if (!itemController.productTapCounts.containsKey(productId)) {
                            itemController.productTapCounts.put(productId, 1);
                        } else {
                            itemController.productTapCounts.put(productId, Integer.valueOf(((Integer) itemController.productTapCounts.get(productId)).intValue() + 1));
                        }
                        _analytics.logProductTap("tap_product_sticker_details", _currentReel, product.getId());
                        // The preference is written before the details screen opens.
                        CatalogSession.getPreferences(_userSession).edit().putBoolean("has_entered_pdp_via_product_sticker", true).apply();
                        BaseProductProvider.instance.openProductDetails(product, media, getActivity(), getContext(), this, _userSession, this.dismissListener, this);
                        break;
                    }
                }
                break;
            case MEDIA:
                FragmentNavigator mediaNavigator = new FragmentNavigator(getActivity());
                mediaNavigator.fragment = FeedManager.getInstance().createBuilder(interactive.mediaId).setModuleName("story_sticker").build();
                mediaNavigator.commit();
                break;
            case HIGHLIGHT:
                HighlightStickerContext highlightStickerContext = new HighlightStickerContext(getActivity(), this, _userSession);
                String highlightReelId = interactive.highlightReelId;
                String ownerId = interactive.highlightOwnerId;
                User owner = SessionHelper.instance.getUser(ownerId);
                BroadcastCache broadcastCache = BroadcastCache.getInstance(highlightStickerContext.userSession);
                ReelTargetWrapper target = new ReelTargetWrapper(owner);
                // Whether the viewer owns the highlight is passed to the cache when it gets or
                // creates the reel.
                boolean isOwnHighlight = highlightStickerContext.userSession.getCurrentUser().equals(owner);
                ReelModel highlightReel = broadcastCache.getOrCreateReel(highlightReelId, target, isOwnHighlight);
                List<ReelModel> highlightReels = Collections.singletonList(highlightReel);
                ArrayList highlightReelIds = new ArrayList();
                highlightReelIds.add(highlightReel.getId());
                ControllerRegistry reelController = ApiClient.instance.getReelController(highlightStickerContext.activity, highlightStickerContext.userSession);
                // The open animation starts from a zero-size rectangle at the horizontal centre of
                // the bottom edge; for example, on a 1080 px wide screen that is x = 540.
                float width = ViewUtils.getScreenWidth(highlightStickerContext.activity) / 2.0F;
                float height = ViewUtils.getScreenHeight(highlightStickerContext.activity);
                reelController.openReel(highlightReel, 0, null, new RectF(width, height, width, height), new HighlightStickerCallback(highlightStickerContext, highlightReels, highlightReelIds, highlightReel, reelController), false, FeedSettings.HIGHLIGHT_STICKER);
                break;
            // Any sticker type not listed above throws, so a new type must get its own case.
            default:
                throw new UnsupportedOperationException("Unknown interactive type");
        }
    }

    @Override
    public final void onBackgroundTapped() {
        pausePlayback(this, "tapped");
    }

    public static void startDragToDismiss(ReelViewerFragment reelViewerFragment) {
        // A drag is started only when downward dragging is allowed.
        if (reelViewerFragment.canDragInDirection(ReelDragDirection.DOWN)) {
            // A new controller is created for every drag. It starts from the root's current
            // translation, so a view that is already partly moved continues from where it is.
            reelViewerFragment.mDragToDismissController = new DragToDismissController(reelViewerFragment.getContext(), reelViewerFragment);
            DragToDismissController dragToDismissController = reelViewerFragment.mDragToDismissController;
            dragToDismissController.start(reelViewerFragment.mViewRoot.getTranslationX(), reelViewerFragment.mViewRoot.getTranslationY());
            DragToDismissAttacher.attach(dragToDismissController, reelViewerFragment.mViewRoot);
        }
    }

    @Override
    public final void onVideoPlaybackRequested(int index) {
        ReelItem currentItem = getCurrentReelItem();
        // The index argument is not used. Only sponsored items react, and autoPlayRequested stays
        // set on the reel, so later selections in onItemSelected also start with auto-play.
        if (currentItem != null && currentItem.isSponsored()) {
            _currentReel.autoPlayRequested = true;
            startItemPlayback(currentItem, true);
        }
    }

    @Override
    public final void onSliderVoted(StorySliderModel sliderModel, ReelStickerHolder holder) {
        StorySliderPrefs itemCache = StorySliderPrefs.getInstance(_userSession);
        // The vote is cached locally before the request is sent, and the callback receives that
        // cache.
        itemCache.putSlider(sliderModel.id, sliderModel);
        ApiRequest request = SliderRequestFactory.createVoteRequest(sliderModel, _userSession);
        request.callback = new ReelSliderVoteListener(this, itemCache, sliderModel);
        schedule(request);
        // The preference is set as soon as the vote is scheduled, whatever the request's outcome.
        UserPrefs.getInstance(_userSession).preferences.edit().putBoolean("has_ever_voted_on_story_slider", true).apply();
        SliderTooltipHolder tooltipHolder = _sliderTooltipHolder;
        // The tooltip is posted to the slider view, so it runs on a later pass of the view's
        // message queue rather than inline.
        holder.sliderView.post(new SliderTooltipRunnable(tooltipHolder, holder));
    }

    public static void shareReel(ReelViewerFragment reelViewerFragment, ReelItem reelItem) {
        ReelSharingState sharingState = ReelSharingState.SHARING;
        // The media is marked SHARING before the request is scheduled.
        reelItem.media.sharingState = sharingState;
        advanceToCurrentReel(reelViewerFragment);
        reelViewerFragment.schedule(FacebookShareHelper.createShareRequest(reelItem, reelViewerFragment._userSession, reelViewerFragment.getContext(), reelViewerFragment, reelViewerFragment.dismissReceiver));
    }

    @Override
    public final void onSuggestedHighlightsChanged() {
        mSuggestedHighlightsController.onSuggestedHighlightsChanged();
    }

    @Override
    public final void onMediaTapped() {
        pausePlayback(this, "tapped");
    }

    public static boolean canShowPhotoTimer(ReelViewerFragment reelViewerFragment, ReelItem reelItem) {
        // This returns false when there is no photo timer controller, the item is null, or the
        // item is not media.
        return (reelViewerFragment.mPhotoTimerController == null || reelItem == null || !reelItem.isMedia()) ? false : true;
    }

    @Override
    public final void onNavigationTap(float xCoord, float yCoord) {
        // Taps do nothing while _hasRenderedFrame is set.
        if (!_hasRenderedFrame) {
            boolean isGroup = _currentReel.reel.isGroup();
            boolean isLongForm = _currentReel.reel.isLongForm();
            // While auto-advancing in a non-group reel, a tap never pages. The overlay is asked to
            // dismiss only when the composer text is blank, and the composer is closed only if
            // that dismiss reports nothing was dismissed. Text the user has typed is left alone
            // either way.
            if (_isAutoAdvancing && !isGroup) {
                if (TextUtils.isEmpty(mMessageComposerText.getText().toString().trim()) && !_overlayController.dismiss(true)) {
                    closeComposer(this);
                }
                return;
            }
            ReboundViewPager viewPager = mViewPager;
            if (viewPager != null) {
                // Taps that arrive while the pager is scrolling are dropped so they cannot start a
                // second page change.
                if (viewPager.isScrolling()) {
                    return;
                }
            }
            if (_audioController.isActive()) {
                return;
            }
            // A visible overlay consumes the tap. Dismissing it takes priority over seeking or
            // paging.
            if (isOverlayVisible()) {
                dismissOverlay(this, true, false);
            } else if (!mReelViewerListenerManager.isHandlingTap()) {
                // Long-form reels that are showing a video seek within the video instead of
                // paging. Group reels ignore paging taps entirely.
                if (!isLongForm || !getCurrentReelItem().isVideo()) {
                    if (isGroup) {
                        return;
                    }
                    // _displayHeightPx is the horizontal split point for the tap. On the side for
                    // going back, the viewer moves to the previous reel when one exists and
                    // otherwise just resumes playback. The other side advances unless playback is
                    // blocked.
                    if (_isLargeScreen ? Math.round(xCoord) > _displayHeightPx : Math.round(xCoord) < _displayHeightPx) {
                        if (canGoToPrevious(this)) {
                            goToPreviousReel(this, xCoord, yCoord);
                        } else {
                            resumePlaybackIfVisible(this);
                        }
                    } else if (!isPlaybackBlocked(this)) {
                        goToNextReel(this, xCoord, yCoord);
                    }
                } else {
                    ReelVideoPlayer videoPlayer = mVideoPlayer;
                    int durationMs = videoPlayer.durationMs;
                    // Long videos seek by a fraction of their length, shorter ones by a fixed step.
                    int seekStepMs;
                    // The threshold flag is in minutes and is scaled by 60000L, so the comparison
                    // is done in long milliseconds. A video at least that long seeks by an equal
                    // share of its length; for example, with 10 steps a 1,200,000 ms video moves
                    // 120,000 ms per tap. Shorter videos always move 15,000 ms.
                    if (durationMs >= ((Integer) ExperimentFlags.LONG_VIDEO_THRESHOLD_MINUTES.get()).intValue() * 60000L) {
                        seekStepMs = durationMs / ((Integer) ExperimentFlags.LONG_VIDEO_SEEK_STEPS.get()).intValue();
                    } else {
                        seekStepMs = 15000;
                    }
                    // A tap at or left of _alphaValue seeks backward, and a tap to its right seeks
                    // forward.
                    if (!(xCoord > _alphaValue)) {
                        seekStepMs = -seekStepMs;
                    }
                    // When _isLargeScreen is set, the direction chosen above is mirrored, just as
                    // the previous/next split is mirrored for paging taps.
                    if (_isLargeScreen) {
                        seekStepMs = -seekStepMs;
                    }
                    // A seek that would go before the start moves to the previous reel, and one
                    // past the end moves to the next reel. seekBy takes the relative step, while
                    // the listener manager is given the absolute target position.
                    int targetPositionMs = videoPlayer.getCurrentPositionMs() + seekStepMs;
                    if (targetPositionMs < 0) {
                        goToPreviousReel(this, null, null);
                    } else if (targetPositionMs > durationMs) {
                        goToNextReel(this, null, null);
                    } else {
                        videoPlayer.seekBy(seekStepMs, "tap");
                        mReelViewerListenerManager.onSeek(targetPositionMs);
                    }
                }
            }
        }
    }

    @Override
    public final void onDashboardTapped() {
        ReelItemController itemController = _pagerAdapter.getItemController(_currentReel.getCurrentItem());
        // The dismiss reason is recorded on the item controller before the dashboard opens.
        itemController.dismissReason = ReelDismissReason.TAP_DASHBOARD;
        openReelDashboard(this);
    }

    public static void loadCurrentReel(ReelViewerFragment fragment) {
        // The current reel is resolved only once. If _initialReelIndex is not below the adapter
        // count, it stays null and the launch-failure path below runs.
        if (fragment._currentReel == null) {
            int count = fragment._pagerAdapter.getCount();
            int initialReelIndex = fragment._initialReelIndex;
            if (count > initialReelIndex) {
                fragment._currentReel = (ReelItemModel) fragment._pagerAdapter.getItem(initialReelIndex);
                int pendingItemIndex = fragment._pendingItemIndex;
                if (pendingItemIndex != -1) {
                    ReelItemModel currentReel = fragment._currentReel;
                    if (!currentReel.positionLocked) {
                        // The pending item index is clamped to the last item; for example, a
                        // pending 7 in a reel of 5 items opens item 4. A position-locked reel
                        // keeps its index, but the pending value is still cleared so it is never
                        // applied later.
                        currentReel.setItemIndex(currentReel.itemIndex = Math.min(pendingItemIndex, currentReel.getItemCount() - 1));
                    }
                    fragment._pendingItemIndex = -1;
                }
                fragment.bindCurrentReel();
                PlaybackMetrics playbackMetrics = fragment._currentReel.getPlaybackMetrics();
                PlaybackEntryMarker.markEntry("reel_playback_entry", fragment._userSession);
                long entryTimeMs = fragment._entryTimeMs;
                // When no entry time was recorded (zero or less), the event reports 0 instead of a
                // time measured from the epoch.
                long timeToEntryMs = 0L;
                if (entryTimeMs > 0L) {
                    timeToEntryMs = System.currentTimeMillis() - fragment._entryTimeMs;
                }
                ReelModel reel = fragment._currentReel.reel;
                fragment._currentReelIndex = fragment._initialReelIndex;
                boolean isGroup = reel.isGroup();
                String groupName = null;
                String groupMemberId;
                // For groups, the first member the iterator returns is reported. A group with no
                // members reports neither a member id nor a group name.
                if (isGroup && !reel.group.getMembers().isEmpty()) {
                    groupMemberId = ((User) reel.group.getMembers().iterator().next()).getId();
                    groupName = reel.group.name;
                } else {
                    groupMemberId = null;
                }
                ReelAnalyticsHelper analytics = fragment._analytics;
                int reelPosition = fragment._currentReel.position;
                boolean isAutoOpened = fragment._isAutoOpened;
                boolean isGroupReel = reel.isGroup();
                int unseenCount = fragment._unseenCount;
                int seenReplayReelCount = fragment._seenReplayReelCount;
                int sourcePosition = fragment._sourcePosition;
                int viewedCount = fragment._viewedCount;
                int newReplayReelCount = fragment._newReplayReelCount;
                String sourceType = reel.getSourceType();
                String entryId = fragment._entryId;
                float rankingScore = fragment._rankingScore;
                boolean hasPreviousEntry = fragment._hasPreviousEntry;
                int reelCount = fragment._reelCount;
                String rankingToken = reel.rankingToken;
                AnalyticsEvent3 event = AnalyticsUploader.createEvent("reel_playback_entry", ReelAnalyticsHelper.getAnalyticsModule(analytics, reel));
                event.sessionId = analytics.sessionId;
                event.reelPosition = reelPosition;
                event.traySessionId = analytics.traySessionId;
                event.playbackMetrics = playbackMetrics;
                event.autoOpened = isAutoOpened;
                event.unseenCount = unseenCount;
                event.viewerSessionId = analytics.viewerSessionId;
                event.rankingScore = rankingScore;
                event.seenReplayCount = seenReplayReelCount;
                event.isGroup = isGroupReel;
                event.sourcePosition = sourcePosition;
                event.viewedCount = viewedCount;
                event.newReplayCount = newReplayReelCount;
                event.moduleName = ReelAnalyticsHelper.getAnalyticsModule(analytics, reel).getModuleName();
                event.sourceType = sourceType;
                event.entryId = entryId;
                event.entrySource = analytics.entrySource;
                event.timeToEntryMs = timeToEntryMs;
                event.hasPreviousEntry = hasPreviousEntry;
                event.rankingToken = rankingToken;
                // A position label is only attached when more than one reel was opened.
                if (reelCount > 1) {
                    event.positionLabel = ReelAnalyticsHelper.formatPosition(reelPosition, reelCount);
                }
                if (groupMemberId != null) {
                    event.groupName = groupName;
                    event.groupMemberId = groupMemberId;
                }
                AnalyticsUploader.upload(event.build(), AnalyticsPriority.REGULAR);
                // The entry marker is closed only for the first entry, not when the viewer was
                // reached from a previous entry.
                if (!fragment._hasPreviousEntry) {
                    ReelModel entryReel = fragment._currentReel.reel;
                    AnalyticsLogger2.instance.markerEnd(android.R.drawable.alert_light_frame, ItemUpdater.getInstanceKey(entryReel), (short) 3);
                }
            }
            // This runs whenever the current reel was null on entry, even if the index was out of
            // range and nothing was resolved.
            fragment._pagerAdapter.setCurrentPosition(fragment._initialReelIndex);
        }
        // The pager is bound only when the adapter has reels and a current reel exists. For
        // push-notification entries, that reel must also be non-empty. Any other case falls
        // through to the failure handling below.
        if (fragment._pagerAdapter.getCount() != 0 && fragment._currentReel != null && (!fragment.isPushNotificationEntry() || !fragment._currentReel.isEmpty())) {
            ReelItemModel currentReel = fragment._currentReel;
            int position = currentReel != null ? fragment._pagerAdapter.getPosition(currentReel) : 0;
            fragment.mViewPager.setAdapter(fragment._pagerAdapter, position);
            ReelCaptionHelper captionHelper = fragment._captionHelper;
            if (captionHelper != null) {
                fragment.mViewPager.addListener(captionHelper);
            }
            fragment.mViewPager.addListener(fragment._reelAdvancer);
            fragment.dispatchLoadAction(ReelLoadAction.START);
            // The pending resume is cleared before it is posted, so it runs once, after the
            // current pass rather than inline.
            if (fragment._pendingResume) {
                fragment._pendingResume = false;
                Clock2.post(new ReelResumeTask(fragment));
            }
            fragment.updateOverlayAnimation(-1);
            // These flags are cleared only on a successful load. A failed launch leaves them set.
            fragment._isLoadPending = false;
            fragment._isFirstLoad = false;
            if (fragment._entryPoint == FeedSettings.PUSH_NOTIFICATION) {
                fragment._reelAdvancer.scheduleAdvance();
            }
            return;
        }
        if (fragment.isPushNotificationEntry()) {
            // Only push-notification launches show a toast. Every failed launch posts the failure
            // task.
            ToastHelper.show(fragment.getContext(), info.greensoft.igplus.R.string.story_push_notification_launch_failure);
        }
        Clock2.post(new ReelLaunchFailureTask(fragment));
    }

    @Override
    public final void showItemOptions(ReelItemModel currentReel, ReelItem itemModel) {
        // Playback is paused and the loading state set before any options dialog is built, so the
        // item does not advance behind the dialog.
        setLoading(true);
        pausePlayback(this, "tapped");
        ReelOptionsDialog optionsDialog = createAdapter(currentReel, itemModel);
        if (itemModel.isMedia()) {
            // Branch order matters. The sponsored, own-highlight and own-suggested cases must be
            // checked before the generic ownership test, or they would get the plain own-item or
            // report menus.
            if (itemModel.isSponsored() && _entryPoint.isOwnStoryEntry()) {
                ReelDeleteDialogCallback deleteDialogCallback = new ReelDeleteDialogCallback(this, itemModel);
                DialogInterface.OnDismissListener listener = this.dismissListener;
                ReelOptionsDialog.buildDialog(optionsDialog, ReelOptionsDialog.getSponsoredOptions(optionsDialog), new DeleteAction(optionsDialog, deleteDialogCallback), listener).show();
                return;
            }
            if (currentReel.reel.isHighlight() && currentReel.isOwnedByViewer()) {
                optionsDialog.showHighlightOptions(this.dismissListener, this.interactionListener, this.actionCallback);
                return;
            }
            if (currentReel.isSuggested() && currentReel.isOwnedByViewer()) {
                DialogInterface.OnDismissListener listener = this.dismissListener;
                ReelActionListener actionListener = this.deleteCallback;
                ReelOptionsDialog.buildDialog(optionsDialog, ReelOptionsDialog.getSuggestedOptions(optionsDialog), new ReelUndoAction(optionsDialog, actionListener), listener).show();
                return;
            }
            // Media owned by someone else gets report options. The viewer's own media falls
            // through to showOwnItemOptions at the end.
            if (!itemModel.owner.equals(this._userSession.getCurrentUser())) {
                optionsDialog.showReportOptions(new ShowLessListener(this, itemModel), this.dismissListener, this.actionCallback, false);
                return;
            }
        } else {
            if (itemModel.isPendingUpload()) {
                // A finished pending upload offers only Save.
                if (itemModel.pendingUpload.isFinished()) {
                    DialogInterface.OnDismissListener listener = this.dismissListener;
                    ReelOptionsDialog.buildDialog(optionsDialog, new CharSequence[]{optionsDialog.resources.getString(info.greensoft.igplus.R.string.save)},
                            new SaveAction(optionsDialog), listener).show();
                    return;
                }
                DialogInterface.OnDismissListener listener = this.dismissListener;
                boolean canSave = !itemModel.isUnavailable();
                UserSession userSession = this._userSession;
                ReelActionListener actionListener = this.deleteCallback;
                CharSequence[] options;
                // An unfinished upload always offers Delete. Save is added only while the item is
                // still available, and its label depends on whether the item is a video.
                if (canSave) {
                    options = new CharSequence[2];
                    options[0] = optionsDialog.resources.getString(info.greensoft.igplus.R.string.delete);
                    options[1] = optionsDialog.resources.getString(optionsDialog.item.isVideoItem() ? info.greensoft.igplus.R.string.save_video
                            : info.greensoft.igplus.R.string.save_photo);
                } else {
                    options = new CharSequence[]{optionsDialog.resources.getString(info.greensoft.igplus.R.string.delete)};
                }
                ReelOptionsDialog.buildDialog(optionsDialog, options, new ReelOptionsAction(optionsDialog, userSession, actionListener), listener).show();
                return;
            }
            if (itemModel.isLiveBroadcast()) {
                ReelModel reel = currentReel.reel;
                BroadcastState broadcastState = itemModel.broadcast;
                optionsDialog.showReportOptions(new ReelMentionDialogCallback(this, reel, broadcastState), this.dismissListener, this.actionCallback, true);
                return;
            }
            // A non-media item that is neither a pending upload, live nor post-live returns
            // without showing any dialog.
            if (!itemModel.isPostLive()) {
                return;
            }
            // Post-live items owned by someone else get report options with the broadcast state.
            // The viewer's own post-live items fall through to showOwnItemOptions.
            if (!itemModel.owner.equals(this._userSession.getCurrentUser())) {
                ReelModel reel = currentReel.reel;
                BroadcastState broadcastState = itemModel.broadcast;
                optionsDialog.showReportOptions(new ReelMentionDialogCallback(this, reel, broadcastState), this.dismissListener, this.actionCallback, true);
                return;
            }
        }
        optionsDialog.showOwnItemOptions(this.dismissListener, this.deleteCallback, this.interactionListener, this._entryPoint);
    }

    @Override
    public final void onSliderProgress(Object obj, float f) {
        ReelItem itemModel = (ReelItem) obj;
        ReelItemController itemController = _pagerAdapter.getItemController(itemModel);
        float progressBarProgress = f;
        if (itemModel.isSponsored()) {
            double doubleValue = (Double) ExperimentFlags.PHOTO_DURATION_SECONDS.getForSession(_userSession);
            // The condition reduces to "the item has a fixed duration and its progress is not
            // held". In that case, progress is elapsed video time over the flag's duration; for
            // example, with a flag of 5 seconds and 2,500 ms elapsed, progress is 0.5.
            if (SponsoredUtil.hasFixedDuration(itemModel, doubleValue) && (!SponsoredUtil.hasFixedDuration(itemModel, doubleValue) || !itemController.progressHeld)) {
                progressBarProgress = mVideoPlayer.getElapsedMs() * 1.0f / (float) (doubleValue * 1000.0d);
            }
            itemController.setProgress(progressBarProgress);
            // A sponsored item completes only once progress reaches 1.0 while the pager is idle
            // and progress is not held.
            if (progressBarProgress >= 1.0f && !mViewPager.isScrolling() && !itemController.progressHeld) {
                onItemCompleted(itemModel);
            }
        } else {
            itemController.setProgress(progressBarProgress);
        }
        // Listeners get the raw progress value f, not the duration-based value computed for
        // sponsored items.
        updateProgress(this, f, itemModel);
    }

    @Override
    public final boolean onMediaPinch(MotionPoint motionPoint) {
        boolean handled = false;
        if (_currentReel.reel.supportsZoom() && (Boolean) ExperimentFlags.MEDIA_ZOOM_ENABLED.get()) {
            View currentView = mViewPager.currentView;
            // Only pages whose view tag is a ReelViewHolder can be zoomed.
            if (currentView.getTag() instanceof ReelViewHolder) {
                View mediaView = ((ReelViewHolder) currentView.getTag())._mediaView;
                MediaZoomController zoomController = _visibilityManager;
                if (zoomController != null && !zoomController.isZooming() && (mediaView.getParent() instanceof ZoomableMediaParent)) {
                    Float focusY = motionPoint.getFocusY();
                    // Zoom starts only when the pinch focus lies strictly inside the media view's
                    // vertical bounds. Otherwise the pinch is reported as unhandled.
                    if (focusY > mediaView.getY() && focusY < mediaView.getY() + mediaView.getHeight()) {
                        // Playback is paused before the zoom starts.
                        pausePlayback(this, "media_zoom");
                        ZoomableMediaParent zoomableMediaParent = (ZoomableMediaParent) mediaView.getParent();
                        Media media = getCurrentReelItem().media;
                        _visibilityManager.startZoom(zoomableMediaParent, mediaView, motionPoint, media, -1, _pagerAdapter.getPosition(_currentReel));
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    @Override
    public final void onItemSelected(ReelItem reelItem) {
        startItemPlayback(reelItem, this._currentReel.autoPlayRequested);
    }

    public static void resumePlaybackIfVisible(ReelViewerFragment reelViewerFragment) {
        ReelItem currentItem = reelViewerFragment.getCurrentReelItem();
        // Resuming requires all of these: the fragment is resumed, there is a current item, the
        // pager is idle, no drag-to-dismiss is active, playback is not auto-advancing (unless the
        // item is live), playback is not blocked, _hasNextReel is clear, and the audio controller
        // is inactive.
        if ((reelViewerFragment.isResumed()) && currentItem != null && !reelViewerFragment.mViewPager.isScrolling() && ((reelViewerFragment.mDragToDismissController == null || !reelViewerFragment.mDragToDismissController.isDragging) && ((!reelViewerFragment._isAutoAdvancing || currentItem.isLiveBroadcast()) && !isPlaybackBlocked(reelViewerFragment) && !reelViewerFragment._hasNextReel && !reelViewerFragment._audioController.isActive()))) {
            // An item whose controller is marked paused stays paused even when every other resume
            // condition holds.
            if (reelViewerFragment._pagerAdapter.getItemController(currentItem).isPaused) {
                return;
            }
            reelViewerFragment.mReelViewerListenerManager.onPlaybackResumed();
            // The photo timer starts when the item uses it and the timer has not started yet, or
            // when the item is timed. Otherwise only an available video resumes, and a photo whose
            // timer already runs is left as is.
            if ((!currentItem.usesPhotoTimer(reelViewerFragment._userSession) || reelViewerFragment._pagerAdapter.getItemController(currentItem).timerStarted) && !currentItem.isTimed()) {
                if (!currentItem.isUnavailable()) {
                    if (currentItem.isVideo()) {
                        reelViewerFragment.mVideoPlayer.resume("resume");
                    }
                }
            } else {
                reelViewerFragment.mPhotoTimerController.start();
            }
        }
    }

    @Override
    public final void onShareToFacebookClicked(ReelItemModel currentReel, ReelItem itemModel) {
        boolean isSharedToFacebook = itemModel.media.isSharedToFacebook();
        // The event records the shared state before any dialog can change it.
        AnalyticsEventBuilder.create("ig_reel_one_tap_fb_sharing", this).addBoolean("media_is_currently_shared_to_fb", isSharedToFacebook).log();
        if (!(itemModel.media.isSharedToFacebook())) {
            if (FacebookShareHelper.isShareDialogEnabled(this._userSession)) {
                pausePlayback(this, "dialog");
                if (!AccountHelper.hasLinkedFacebook(this._userSession)) {
                    // Setting _hasNextReel makes resumePlaybackIfVisible refuse to resume, so
                    // playback stays paused while the account has no linked Facebook account.
                    this._hasNextReel = true;
                }
                FacebookShareHelper.showShareDialog(itemModel, this._userSession, this, getActivity(), this.onProfileListener, this.menuDismissListener, this.dismissReceiver, ReelViewerSource.REEL_VIEWER_SELF_STORY);
            } else if ((Boolean) ExperimentFlags.FACEBOOK_SHARE_DIALOG_ENABLED.get()) {
                pausePlayback(this, "dialog");
                ReelOptionsDialog.showFacebookShareDialog(itemModel, getActivity(), this.dismissListener, this.onProfileListener);
            } else {
                shareReel(this, itemModel);
            }
        } else if ((Boolean) ExperimentFlags.FACEBOOK_RESHARE_DIALOG_ENABLED.get()) {
            pausePlayback(this, "dialog");
            if (!AccountHelper.hasLinkedFacebook(this._userSession)) {
                // Same as the share path: with no linked account, _hasNextReel keeps playback from
                // resuming while the reshare dialog is up.
                this._hasNextReel = true;
            }
            FacebookShareHelper.showReshareDialog(itemModel, this._userSession, this, getActivity(), this.onProfileListener, this.menuDismissListener, this.dismissReceiver, ReelViewerSource.REEL_VIEWER_SELF_STORY);
        } else {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(getContext(), info.greensoft.igplus.R.string.previously_shared_to_facebook_message, 0).show();
        }
    }
}
