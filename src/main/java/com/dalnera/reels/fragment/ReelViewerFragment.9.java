package com.dalnera.reels.fragment;

import app.ui.ComposerExperiments;
import app.ui.UserSession;
import app.ui.User;
import app.ui.ReelTrayState;
import app.ui.FragmentNavigator;
import app.ui.FacepileFactory;
import app.ui.BaseTagProvider;
import app.ui.SheetAnimator;
import app.ui.ImageCandidate;
import app.ui.ViewUtils;
import app.ui.MediaItem;
import app.ui.FeedItem;
import app.ui.HostLifecycle;
import app.ui.ComposerSettings;
import app.ui.BackPressHandler;
import app.ui.ReelItem;
import app.ui.BaseFragment2;
import app.ui.ReelViewerListenerManager;
import app.ui.ReelInteractionListener;
import app.ui.ReelEventListener;
import app.ui.AnalyticsSession;
import app.ui.ReelMediaListener;
import app.ui.ChannelSelectionListener;
import app.ui.ActionBarConfigurable;
import app.ui.ReelShareListener;
import app.ui.ReelLayoutListener;
import app.ui.ReelPhotoListener;
import app.ui.ReelFocusListener;
import app.ui.ReelLifecycleListener;
import app.ui.ReelHighlightListener;
import app.ui.ReelProductListener;
import app.ui.ReelViewerDelegate;
import app.ui.ReelHashtagListener;
import app.ui.ReelMentionListener;
import app.ui.ReelMusicListener;
import app.ui.ReelMediaPickerListener;
import app.ui.ReelErrorListener;
import app.ui.EditorStateListener;
import app.ui.StoryListener;
import app.ui.FeedSettings;
import app.ui.PageRequestState;
import app.ui.ModalLauncher;
import app.ui.CtaTextInfo;
import app.ui.AdDestinationType;
import app.ui.AnalyticsTracker;
import app.ui.ProfileLinkBuilder;
import app.ui.NavigationLogger;
import app.ui.AnimationMath;
import app.ui.ContextScope;
import app.ui.ActionHandler;
import app.ui.ProfileTapTarget;
import app.ui.MotionPoint;
import app.ui.AdRequestInfo;
import app.ui.CtaController;
import app.ui.CtaSource;
import app.ui.AdLinkOpener;
import app.ui.DragToDismissController;
import app.ui.CameraAttribution;
import app.ui.ReelPlaybackViewHolder;
import app.ui.ReelItemModel;
import app.ui.MediaType;
import app.ui.CarouselScrollState;
import app.ui.CtaTapInfo;
import app.ui.PhotoTimerController;
import app.ui.ReelAnalyticsHelper;
import app.ui.MediaLoadRequest;
import app.ui.CanvasItemBinder;
import app.ui.ReelInteractionHelper;
import app.ui.ReelInteractiveController;
import app.ui.ReelActionListener;
import app.ui.ReelAnimator;
import app.ui.ViewAlphaUtil;
import app.ui.ReelShareCallback;
import app.ui.ReelPagerAdapter;
import app.ui.ReelLoadAction;
import app.ui.SliderTooltipHolder;
import app.ui.ReelCropMode;
import app.ui.PlaybackDismissListener;
import app.ui.MessageComposerSendClickListener;
import app.ui.MessageComposerEditorActionListener;
import app.ui.ReelActionHandler;
import app.ui.ReelShareSheetListener;
import app.ui.ReelProgressController;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.modal.TransparentModalActivity;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.pendingmedia.model.PendingRecipient;
import com.dalnera.sponsored.analytics.SourceModelInfoParams;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This fragment hosts the reel pager and handles its callbacks. Dialogs, sheets and taps pause
 * playback with a reason string, and dismissals resume it only while visible.
 */
public class ReelViewerFragment extends BaseFragment2 implements ReelInteractionListener, ComposerSettings, ReelEventListener, AnalyticsSession, BackPressHandler, ReelMediaListener, ChannelSelectionListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener, ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelViewerDelegate, ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener {
    private boolean hasPendingSeek;
    public int retryCount;
    private CanvasItemBinder mViewHolderBinder;
    private ReelInteractionHelper mPlaybackController;
    private ReelAnimator ctaDialogState;
    public View mViewerBackgroundView;
    public ReboundViewPager mViewPager;
    public UserSession userSession;
    public ReelViewerListenerManager mReelViewerListenerManager;
    public ReelPagerAdapter pagerAdapter;
    public String sessionId;
    public String reelId;
    public boolean hasNextReel;
    public String cutFilteringTag;
    public FeedSettings entryPoint;
    public boolean isPaused2;
    private int currentIndex;
    public ReelItemModel currentReel;
    public boolean isAutoAdvancing;
    public int lastPosition;
    public Toast pendingToast;
    public Runnable pendingRunnable;
    public int pendingPosition;
    public ReelAnalyticsHelper analytics;
    private SliderTooltipHolder headerHelper;
    public ActionHandler adapterHelper;
    public ReelProgressController overlayController;
    public PhotoTimerController mPhotoTimerController;
    public ReelInteractiveController mReelInteractiveController;
    public MediaLoadRequest mMultiAuthorStoryNuxBubble;
    public View mMessageComposerSendBtn;
    public TextView mMessageComposerText;
    public final DialogInterface.OnDismissListener dismissListener = new PlaybackDismissListener(this);
    private final ReelActionListener deleteCallback = new ReelActionHandler(this);
    public final ReelShareCallback dismissReceiver = new ReelShareSheetListener(this);
    public final Set loadedReelIds = new HashSet();
    public ReelCropMode cropMode = ReelCropMode.ORIGINAL;

    /**
     * The per-item profile tap count rises on every call, even when logging is off or navigation
     * is skipped. When z is true the tap is only counted and logged, and no profile is opened.
     */
    private void trackProfileTap(ReelItem sponsoredItem, ReelItemModel reelItemModel, String str, boolean z, String str2) {
        this.pagerAdapter.getItemState(sponsoredItem).profileTapCount++;
        if (sponsoredItem.shouldLogProfileTap()) {
            AnalyticsTracker.logProfileTap(this, sponsoredItem.getTrackingToken(), new PageRequestState(this.reelId, this.sessionId, reelItemModel.ringState, reelItemModel.currentItemIndex, reelItemModel.reelPosition), z, ProfileTapTarget.BRAND, str2, null);
        }
        if (z) {
            return;
        }
        ProfileLinkBuilder profileLinkBuilder = ProfileLinkBuilder.create(this.userSession, str, "reel_viewer_go_to_profile");
        // Source info uses the sponsored item's id, not the current reel's item, so the profile
        // screen is attributed to that item.
        profileLinkBuilder.sourceModelInfo = new SourceModelInfoParams(this.sessionId, this.reelId, sponsoredItem.sourceId, reelItemModel.currentItemIndex, reelItemModel.reelPosition, sponsoredItem.getId());
        FragmentNavigator reportDialogBuilder = new FragmentNavigator(getActivity());
        reportDialogBuilder.fragment = BaseTagProvider.instance.getFragmentFactory().createProfileFragment(profileLinkBuilder.build());
        reportDialogBuilder.replace();
    }

    @Override
    public final void onItemUpdated(ReelPlaybackViewHolder reelPlaybackViewHolder, ReelItemModel reelItemModel, ReelItem sponsoredItem) {
        // This is an identity comparison. Updates for any reel other than the one on screen are
        // dropped, so off-screen reels never rebind the visible holder.
        if (this.currentReel == reelItemModel) {
            onItemSelected(reelPlaybackViewHolder, sponsoredItem);
        }
    }

    @Override
    public final void onResumeRequested() {
        resumePlaybackIfVisible(this);
    }

    @Override
    public final void onShareSheetResult(MediaItem mediaItem) {
        Context context = getContext();
        // Tray state is updated before advancing, so the advance sees the updated media.
        ReelTrayState.getInstance(context, this.userSession).update(mediaItem, ContextScope.of(context));
        advanceToCurrentReel(this);
    }

    /**
     * A share-capable item always takes the share path, even when it also has a CTA. Playback is
     * paused before any branch runs. applyLoadAction(SHOW) runs on every path, including when the
     * item has neither share nor CTA.
     */
    private void handleCtaTap(CtaTapInfo ctaTapInfo, ReelItem sponsoredItem, CtaSource ctaSource) {
        FeedItem feedItem;
        setLoading(true);
        pausePlayback(this, "tapped");
        List clickUrls = null;
        // The feed item is set only for MEDIA items. The in-app branch and the click URLs below
        // depend on it being non-null.
        if (sponsoredItem.mediaType == MediaType.MEDIA) {
            feedItem = sponsoredItem.media;
        } else {
            feedItem = null;
        }
        if (sponsoredItem.canShare()) {
            shareReel(sponsoredItem);
        } else if (sponsoredItem.hasCta()) {
            CtaTextInfo firstMediaModel = getFirstMediaModel(sponsoredItem, getContext());
            // The web flag is set before the in-app check, so it is recorded even when the link
            // then opens in-app.
            if (AdDestinationType.AD_DESTINATION_WEB.equals(firstMediaModel.destination)) {
                this.currentReel.webLinkOpened = true;
            }
            // The feedItem null check here is what keeps the feedItem.getId() call below from
            // being reached with null.
            if (feedItem != null && feedItem.opensInApp()) {
                if (AdDestinationType.AD_DESTINATION_APP_STORE.equals(firstMediaModel.destination)) {
                    this.currentReel.appStoreOpened = true;
                }
                PageRequestState pageRequestState = new PageRequestState(this.reelId, this.sessionId, this.currentReel.ringState, this.currentReel.currentItemIndex, this.currentReel.reelPosition);
                pageRequestState.tapInfo = ctaTapInfo;
                CtaController ctaController = new CtaController(this.userSession, getActivity(), ctaSource, this, pageRequestState);
                ctaController.ringState = this.currentReel.ringState;
                CtaController configuredController = ctaController.setSourceModelInfo(new SourceModelInfoParams(this.sessionId, this.reelId, sponsoredItem.sourceId, this.currentReel.currentItemIndex, this.currentReel.reelPosition, feedItem.getId()));
                // Experiment values are read on every tap, so a changed value applies to the next
                // tap without reopening the viewer.
                configuredController.preloadEnabled = (Boolean) ComposerExperiments.CTA_BROWSER_PRELOAD.get();
                configuredController.animationEnabled = (Boolean) ComposerExperiments.CTA_BROWSER_ANIMATE.get();
                // The offset is configured in dp and turned into pixels for this screen's density.
                configuredController.offsetPx = (int) ViewUtils.dpToPx(getContext(), (Integer) ComposerExperiments.CTA_BROWSER_OFFSET_DP.get());
                ctaController.build().show();
            } else if (AdDestinationType.AD_DESTINATION_WEB.equals(firstMediaModel.destination)) {
                // Both events are logged before the link opens, so they are recorded even if
                // opening fails to show a page.
                this.analytics.logCtaEvent(ctaTapInfo, this.currentReel, ctaSource.toString(), "reel_present_browser");
                this.analytics.logCtaEvent(ctaTapInfo, this.currentReel, ctaSource.toString(), "instagram_organic_action");
                FragmentActivity activity = getActivity();
                UserSession userSession = this.userSession;
                AdRequestInfo adRequestInfo = AdRequestInfo.REEL_CTA;
                String str2 = firstMediaModel.linkUrl;
                String str3 = firstMediaModel.destination;
                Boolean bool = firstMediaModel.appLinkEnabled;
                String trackingToken = ReelAnalyticsHelper.getTrackingToken(this.currentReel);
                String str4 = this.sessionId;
                String str5 = this.reelId;
                Boolean bool2 = (Boolean) ComposerExperiments.CTA_BROWSER_PRELOAD.get();
                Boolean bool3 = (Boolean) ComposerExperiments.CTA_BROWSER_ANIMATE.get();
                int browserOffsetPx = (int) ViewUtils.dpToPx(getContext(), (Integer) ComposerExperiments.CTA_BROWSER_OFFSET_DP.get());
                // Without a feed item, the opener receives null click URLs rather than an empty
                // list.
                if (feedItem != null) {
                    clickUrls = feedItem.getClickTrackingUrls();
                }
                AdLinkOpener.open(activity, userSession, adRequestInfo, str2, str3, bool, trackingToken, str4, str5, bool2, bool3, browserOffsetPx, clickUrls);
            }
        }
        applyLoadAction(ReelLoadAction.SHOW);
    }

    // Moves the pager down with the drag while shrinking it and fading the background.
    @Override
    public final void onViewPagerDrag(DragToDismissController dragToDismissController, float f, float f2, float f3, boolean z) {
        // The pager moves half as far as the finger. Progress runs from 1 at rest to 0 when the
        // moved pager has gone its full height. For example, with a height of 2000 and a drag of
        // 800, the pager moves 400, progress is 1 - 400/2000 = 0.8, scale is 0.75 + 0.25 * 0.8 =
        // 0.95 and the background alpha is 0.8.
        float translationY = f2 * 0.5f;
        float progress = (float) AnimationMath.mapRange((float) AnimationMath.mapRange(translationY, 0.0d, this.mViewPager.getHeight(), 0.0d, 1.0d), 0.0d, 1.0d, 1.0d, 0.0d);
        this.mViewPager.setTranslationY(translationY);
        float scale = (float) AnimationMath.mapRange(progress, 0.0d, 1.0d, 0.75d, 1.0d);
        ReboundViewPager reboundViewPager = this.mViewPager;
        // Pivots sit at the pager's centre, so the shrink pulls in evenly from all sides rather
        // than toward a corner.
        reboundViewPager.setPivotX(reboundViewPager.getWidth() / 2);
        ReboundViewPager reboundViewPager2 = this.mViewPager;
        reboundViewPager2.setPivotY(reboundViewPager2.getHeight() / 2);
        this.mViewPager.setScaleX(scale);
        this.mViewPager.setScaleY(scale);
        // Only the alpha is clamped to 0..1. Scale and translation follow the raw progress, even
        // for drags upward or past the pager height.
        ViewAlphaUtil.setAlpha(this.mViewerBackgroundView, (float) AnimationMath.clamp(progress, 0.0d, 1.0d));
    }

    @Override
    public final void onUserSheetDismissed(User userModel) {
        // Playback resumes only while the fragment is resumed. A sheet closing while the screen is
        // in the background must not restart media.
        if (isResumed()) {
            resumePlaybackIfVisible(this);
        }
    }

    @Override
    public final void onDialogShown() {
        pausePlayback(this, "dialog");
    }

    private void showMessageComposer(ReelItemModel reelItemModel, ReelItem sponsoredItem) {
        setLoading(true);
        pausePlayback(this, "tapped");
        // Both listeners capture the item and reel as they are now. A later page change does not
        // redirect a message typed here.
        this.mMessageComposerText.setHint(getContext().getResources().getString(info.greensoft.igplus.R.string.reel_message_composer_text_hint));
        this.mMessageComposerSendBtn.setOnClickListener(new MessageComposerSendClickListener(this, sponsoredItem, reelItemModel));
        this.mMessageComposerText.setOnEditorActionListener(new MessageComposerEditorActionListener(this, sponsoredItem, reelItemModel));
        // Focus is requested before the keyboard is shown, so the keyboard attaches to this text
        // field.
        this.mMessageComposerText.requestFocus();
        ViewUtils.showKeyboard(this.mMessageComposerText);
    }

    @Override
    public final void onReelSeen(Object obj) {
        if (((ReelItem) obj).isSponsored()) {
            this.mReelViewerListenerManager.notifyReelSeen();
        }
    }

    @Override
    public final void onUserSheetShown(User userModel) {
        pausePlayback(this, "tapped");
    }

    @Override
    public final void openAttributionCamera(CameraAttribution cameraAttribution, RectF rectF2) {
        // A null attribution launches nothing. Each camera field is added only when present, so
        // the receiver sees missing keys rather than null values.
        if (cameraAttribution == null) {
            return;
        }
        Bundle bundle = new Bundle();
        String str = cameraAttribution.effectId;
        if (str != null) {
            bundle.putString("effect_id", str);
        }
        String str2 = cameraAttribution.cameraFormat;
        if (str2 != null) {
            bundle.putString("camera_format", str2);
        }
        String str3 = cameraAttribution.cameraFacing;
        if (str3 != null) {
            bundle.putString("camera_facing", str3);
        }
        // Entry bounds are the tapped rectangle and exit bounds are that rectangle clamped to the
        // composer. Both are left out together when no rectangle is given.
        if (rectF2 != null) {
            bundle.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_ENTRY_VIEW_BOUNDS", rectF2);
            bundle.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_EXIT_VIEW_BOUNDS", clampRectToComposer(rectF2));
        }
        new ModalLauncher(TransparentModalActivity.class, "attribution_quick_camera_fragment", bundle, getActivity(), this.userSession.userId).withHost(this).launch(getContext());
    }

    private static void hideMessageComposerKeyboard(ReelViewerFragment reelViewerFragment) {
        ViewUtils.hideKeyboard(reelViewerFragment.mMessageComposerText);
    }

    private void setLoading(boolean z) {
        setLoadingState(this, z, true);
    }

    @Override
    public final boolean isCurrentItemSponsored() {
        return this.currentReel.getCurrentItem().isSponsored();
    }

    @Override
    public final void onReelViewed(Object obj) {
        ReelItem sponsoredItem = (ReelItem) obj;
        if (sponsoredItem != null && sponsoredItem.isSponsored()) {
            this.mReelViewerListenerManager.notifyReelViewed();
        }
    }

    /**
     * && binds tighter than ||. This is true either when a seek is pending on a reel with no
     * items, or when the index is on the last item, whether or not a seek is pending. With 5
     * items, index 4 is last.
     */
    private static boolean isLastItem(ReelViewerFragment reelViewerFragment) {
        return reelViewerFragment.hasPendingSeek && reelViewerFragment.currentReel.getItemCount() == 0 || reelViewerFragment.currentReel.currentItemIndex == reelViewerFragment.currentReel.getItemCount() - 1;
    }

    /**
     * The method returns true if any overlay is up: the interactive controller, the multi-author
     * bubble, the progress overlay, a CTA dialog, a tooltip or the playback controller. The first
     * two count as hidden when null, while the rest must be non-null.
     */
    private boolean isOverlayVisible() {
        ReelInteractiveController reelInteractiveController = this.mReelInteractiveController;
        if (reelInteractiveController == null || !reelInteractiveController.isActive()) {
            MediaLoadRequest mediaLoadRequest = this.mMultiAuthorStoryNuxBubble;
            if ((mediaLoadRequest == null || !mediaLoadRequest.isShowing()) && !this.overlayController.isVisible() && this.ctaDialogState.activeDialog == null && this.headerHelper.tooltip == null && !this.mPlaybackController.isShowing()) {
                return false;
            }
        }
        return true;
    }

    private boolean isPushNotificationEntry() {
        // Only the first attempt counts as a push entry. Once retryCount is above zero, the same
        // entry point is treated like any other.
        return this.entryPoint == FeedSettings.PUSH_NOTIFICATION && this.retryCount == 0;
    }

    @Override
    public final void openVisualReply(User userModel, FeedItem feedItem, RectF rectF2) {
        // Taps are ignored while the pager is scrolling or settling, so a reply cannot open for a
        // reel that is mid-swipe.
        if (this.mViewPager.scrollState != CarouselScrollState.IDLE) {
            return;
        }
        // The reply target is a single recipient built from the tapped user.
        DirectVisualMessageReplyViewModel directVisualMessageReplyViewModel = new DirectVisualMessageReplyViewModel(new DirectShareTarget(Collections.singletonList(new PendingRecipient(userModel)), null, null, true), userModel.getUsername(), userModel.getProfilePicUrl(), null, false, null);
        FacepileFactory.instance.prepare();
        // The reel id and item index are taken when the tap happens and passed to the reply
        // screen, so the reply stays tied to the item that was showing.
        String currentReelId = this.currentReel.getReelId();
        int i = this.currentReel.currentItemIndex;
        RectF clampRectToComposer = clampRectToComposer(rectF2);
        NavigationLogger.setEntryPoint("reel_viewer_visual_reply_camera_button");
        Bundle bundle = new Bundle();
        bundle.putParcelable("DirectReplyCameraFragments.ARG_REPLY_VIEW_MODEL", directVisualMessageReplyViewModel);
        bundle.putString("DirectVisualReplyFragment.ARG_REPLY_REEL_ID", currentReelId);
        bundle.putInt("DirectVisualReplyFragment.ARG_REPLY_REEL_CURRENT_ITEM_INDEX", i);
        bundle.putString("DirectVisualReplyFragment.REPLY_CAM_ARG_REPLY_TYPE", "story");
        bundle.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_ENTRY_VIEW_BOUNDS", rectF2);
        bundle.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_EXIT_VIEW_BOUNDS", clampRectToComposer);
        bundle.putString("DirectReplyCameraFragments.ARG_REPLY_ENTRY_POINT", "reel_viewer_visual_reply_camera_button");
        new ModalLauncher(TransparentModalActivity.class, "direct_visual_reply_fragment", bundle, getActivity(), this.userSession.userId).withHost(this).launch(getContext());
    }

    @Override
    public final void onReelPageChanged(Object obj) {
        ReelItem sponsoredItem = (ReelItem) obj;
        // The image is prefetched only when the photo timer applies to this item.
        if (canShowPhotoTimer(this, sponsoredItem)) {
            ImageCandidate imageCandidate = sponsoredItem.media.getImageCandidate(getContext());
            this.adapterHelper.prefetch(sponsoredItem.media, imageCandidate.url, imageCandidate.cacheKey, false);
        }
        // Timer progress is recorded on the item's state on every page change, whether or not a
        // prefetch happened.
        this.pagerAdapter.getItemState(sponsoredItem).photoTimerProgress = this.mPhotoTimerController.progress;
    }

    @Override
    public final void onDragEnded(DragToDismissController dragToDismissController) {
    }

    @Override
    public final void onMediaItemUpdated(MediaItem mediaItem) {
    }

    @Override
    public final boolean onDragStarted(DragToDismissController dragToDismissController, float f, float f2) {
        return false;
    }

    @Override
    public final boolean onTouchPoint(MotionPoint motionPoint) {
        return false;
    }

    @Override
    public final void onViewTapped(View view) {
    }

    @Override
    public final void onViewerDismissed() {
    }

    @Override
    public final boolean isOrganicEligible() {
        return true;
    }

    @Override
    public final void onSheetShown(SheetAnimator sheetAnimator) {
    }

    @Override
    public final void onPageScrolled(float f, float f2, CarouselScrollState carouselScrollState) {
    }

    @Override
    public final void onSheetHidden(SheetAnimator sheetAnimator) {
    }

    @Override
    public final HostLifecycle getHostLifecycle() {
        return this;
    }

    @Override
    public final void onUserSelected(User userModel) {
    }

    @Override
    public final void onTextSubmitted(String str) {
    }
}
