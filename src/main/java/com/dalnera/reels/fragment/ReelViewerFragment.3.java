package com.dalnera.reels.fragment;

import app.ui.ActionBarConfigurable;
import app.ui.AnalyticsEvent;
import app.ui.AnalyticsSession;
import app.ui.AppPreferences;
import app.ui.BackPressable;
import app.ui.BottomSheet;
import app.ui.ChromeController;
import app.ui.ComposerSettings;
import app.ui.CtaAnimationCommand;
import app.ui.CtaAnimationEndListener;
import app.ui.CtaFadeInListener;
import app.ui.CtaFadeOutListener;
import app.ui.CtaHolder;
import app.ui.CtaHolderProvider;
import app.ui.CtaSource;
import app.ui.DirectShareListener;
import app.ui.EditorStateListener;
import app.ui.Event;
import app.ui.EventListener;
import app.ui.ExperimentFlags;
import app.ui.FeedbackTrayClickListener;
import app.ui.FeedbackTrayController;
import app.ui.FragmentNavigator;
import app.ui.FragmentStackManager;
import app.ui.FragmentUtil;
import app.ui.GestureController;
import app.ui.HeaderTapTarget;
import app.ui.IgFragment;
import app.ui.LinkPrefetcher;
import app.ui.LiveItemViewHolder;
import app.ui.LocationPlugin;
import app.ui.MediaViewUtil;
import app.ui.MultiAuthorActionListener;
import app.ui.MultiAuthorDialogListener;
import app.ui.MultiAuthorNuxUtil;
import app.ui.NavigationDirection;
import app.ui.NuxDismissListener;
import app.ui.ObjectUtil;
import app.ui.OverlayController;
import app.ui.PerfLogger;
import app.ui.PerfMarker;
import app.ui.QuestionTooltipController;
import app.ui.ReactableItem;
import app.ui.Reaction;
import app.ui.ReactionSelectedListener;
import app.ui.Reel;
import app.ui.ReelDragListener;
import app.ui.ReelErrorListener;
import app.ui.ReelEvent;
import app.ui.ReelEventListener;
import app.ui.ReelFocusListener;
import app.ui.ReelHashtagListener;
import app.ui.ReelHighlightListener;
import app.ui.ReelInteractionListener;
import app.ui.ReelInteractiveController;
import app.ui.ReelItem;
import app.ui.ReelItemState;
import app.ui.ReelItemViewHolder;
import app.ui.ReelLayoutListener;
import app.ui.ReelLifecycleListener;
import app.ui.ReelLoadListener;
import app.ui.ReelLogger;
import app.ui.ReelLoggingUtil;
import app.ui.ReelMediaListener;
import app.ui.ReelMediaPickerListener;
import app.ui.ReelMentionListener;
import app.ui.ReelMusicListener;
import app.ui.ReelNavigationAction;
import app.ui.ReelNavigator;
import app.ui.ReelOwner;
import app.ui.ReelPagerAdapter;
import app.ui.ReelPhotoListener;
import app.ui.ReelPrefetcher;
import app.ui.ReelProductListener;
import app.ui.ReelShareListener;
import app.ui.ReelSpring;
import app.ui.ReelSticker;
import app.ui.ReelStore;
import app.ui.ReelType;
import app.ui.ReelViewModel;
import app.ui.ReelViewerListenerManager;
import app.ui.ReelViewerSource;
import app.ui.ScrollMode;
import app.ui.ScrollState;
import app.ui.ScrubController;
import app.ui.ScrubListener;
import app.ui.SpringListener;
import app.ui.StickerTapInfo;
import app.ui.StickerTooltipController;
import app.ui.StickerTooltipListener;
import app.ui.StickerType;
import app.ui.StoryListener;
import app.ui.SwipeGeometry;
import app.ui.SwipeGesture;
import app.ui.TapHandler;
import app.ui.TapPoint;
import app.ui.TooltipBuilder;
import app.ui.TooltipEdge;
import app.ui.TooltipHolder;
import app.ui.TooltipPopup;
import app.ui.TooltipStyle;
import app.ui.TooltipType;
import app.ui.TooltipWindow;
import app.ui.TrayInViewerFragment;
import app.ui.TraySheetDismissListener;
import app.ui.TrayTab;
import app.ui.User;
import app.ui.UserSession;
import app.ui.VideoPlayer;
import app.ui.ViewUtils;
import app.ui.ViewerBaseFragment;
import app.ui.ViewerDialogDismissListener;
import app.ui.ViewerDirectShareListener;
import app.ui.ViewerEventListener;
import app.ui.ViewerMenuDismissListener;
import app.ui.ViewerReelLoadListener;
import app.ui.ViewerStickerTooltipListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.reels.feedback.FeedbackTrayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Story viewer fragment. It routes taps, swipes, long presses and overlay callbacks from its
 * listener interfaces into pausing, navigation, CTA handling and logging.
 */
public class ReelViewerFragment extends ViewerBaseFragment implements ReelInteractionListener, ComposerSettings, ReelDragListener,
        AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable, ReelShareListener,
        ReelLayoutListener, ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener,
        ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener, ReelMusicListener,
        ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener {
    private TooltipHolder tooltipHolder;
    public ReelPagerAdapter adapter;
    private ArrayList reelIdsToLoad;
    public HashMap stateMap;
    private ArrayList loadedReelIds;
    private boolean mediaActive;
    public boolean viewerVisible;
    public long openTimestamp;
    private QuestionTooltipController questionTooltipController;
    public GestureController gestureController;
    private ReelPrefetcher reelPrefetcher;
    public ReelSpring pauseSpring;
    private FeedbackTrayController feedbackTrayController;
    public ReelViewModel currentReel;
    private ReelStore reelStore;
    public boolean hasStarted;
    public int initialPosition;
    private boolean pauseDisabled;
    public boolean isDismissing;
    public int entryIndex;
    public boolean autoPlay;
    public String viewerSessionId;
    private boolean openedNewReel;
    public boolean swipeDownBlocked;
    public int swipeCount;
    public int tapCount;
    private float minSwipeVelocity;
    public boolean gesturesBlocked;
    public ReelNavigator reelNavigator;
    public boolean firstLoad;
    private String pendingMediaId;
    public boolean fromDirect;
    private float minSwipeDistance;
    public ScrubController scrubController;
    public boolean closing;
    public ReelLogger reelLogger;
    public IgImageView mAvatarAnimationView;
    public TooltipPopup mMultiAuthorStoryNuxBubble;
    public ReelInteractiveController mReelInteractiveController;
    public ReelViewerListenerManager mReelViewerListenerManager;
    public VideoPlayer mVideoPlayer;
    public ReboundViewPager mViewPager;
    public ChromeController chromeController;
    public float dragProgress;
    public String entryModule;
    public ReelViewerSource source;
    public Toast infoToast;
    private TapHandler tapHandler;
    public UserSession userSession;
    private OverlayController overlayController;
    public int viewerWidth;
    private String pendingReelId;
    public String trayId;
    private StickerTooltipController stickerTooltipController;
    private int pausedPosition;
    public final DialogInterface.OnDismissListener dialogDismissListener = new ViewerDialogDismissListener(this);
    public final DialogInterface.OnDismissListener menuDismissListener = new ViewerMenuDismissListener(this);
    private final ReelLoadListener reelLoadListener = new ViewerReelLoadListener(this);
    private final MultiAuthorActionListener multiAuthorActionListener = new MultiAuthorActionListener(this);
    public final MultiAuthorDialogListener multiAuthorDialogListener = new MultiAuthorDialogListener(this);
    public final DirectShareListener directShareListener = new ViewerDirectShareListener(this);
    public final StickerTooltipListener stickerTooltipListener = new ViewerStickerTooltipListener(this);
    private final EventListener eventListener = new ViewerEventListener(this);
    private final Set seenReelIds = new HashSet<>();
    public final Set markedReelIds = new HashSet<>();
    private float playbackSpeed = 1.0F;
    public TrayTab trayTab = TrayTab.ORIGINAL;

    @Override
    public final void onMentionTapped(View view, View view1, User user, TapPoint tapPoint) {
        // This is a no-op without an interactive controller. The two views must be a TextureView
        // and an IgProgressImageView for the casts.
        if (mReelInteractiveController != null) {
            ReelSticker sticker = new ReelSticker(user);
            sticker.kind = "text";
            pause(this, "tapped");
            mReelInteractiveController.showSticker(sticker, tapPoint.x, tapPoint.y, tapPoint.mediaPosition,
                    (TextureView) view, (IgProgressImageView) view1);
        }
    }

    /**
     * Closes every transient overlay on the viewer. animate controls transitions; clearListener
     * suppresses the multi-author bubble's dismiss callback.
     */
    public static void dismissOverlays(ReelViewerFragment fragment, boolean animate, boolean clearListener) {
        ReelInteractiveController mReelInteractiveController = fragment.mReelInteractiveController;
        if (mReelInteractiveController != null) {
            mReelInteractiveController.dismiss(animate, clearListener);
        }
        TooltipPopup mMultiAuthorStoryNuxBubble = fragment.mMultiAuthorStoryNuxBubble;
        if (mMultiAuthorStoryNuxBubble != null && mMultiAuthorStoryNuxBubble.isShowing()) {
            // The listener is cleared before dismiss, so this dismissal does not reach the
            // NuxDismissListener set when the bubble was shown.
            if (clearListener) {
                fragment.mMultiAuthorStoryNuxBubble.dismissListener = null;
            }
            fragment.mMultiAuthorStoryNuxBubble.dismiss(animate);
        }
        // chromeController, both tooltip controllers and tooltipHolder are used without null
        // checks. They must exist before overlays are dismissed.
        fragment.chromeController.hide(animate);
        TooltipWindow stickerTooltip = fragment.stickerTooltipController.tooltip;
        if (stickerTooltip != null) {
            stickerTooltip.dismiss(animate);
        }
        TooltipWindow questionTooltip = fragment.questionTooltipController.tooltip;
        if (questionTooltip != null) {
            questionTooltip.dismiss(animate);
        }
        TooltipHolder holder = fragment.tooltipHolder;
        if (holder.isShowing()) {
            holder.tooltip.dismiss(animate);
        }
    }

    private void setMediaActive(boolean active) {
        // This is a no-op when the state is unchanged. Only the pager's active page is touched.
        // Tags other than the two view-holder types leave the view alone, but mediaActive still
        // changes.
        if (mediaActive != active) {
            mediaActive = active;
            View view = mViewPager.activeView;
            if (view != null) {
                if (view.getTag() instanceof ReelItemViewHolder) {
                    MediaViewUtil.setActive(((ReelItemViewHolder) view.getTag()).mediaView, active);
                } else if (view.getTag() instanceof LiveItemViewHolder) {
                    MediaViewUtil.setActive(((LiveItemViewHolder) view.getTag()).mediaView, active);
                }
            }
        }
    }

    @Override
    public final void onCtaTapped(ReelItem item) {
        // CTA taps are ignored unless the pager is idle, so taps during a scroll or settle do
        // nothing.
        if (mViewPager.scrollState == ScrollState.IDLE) {
            openCta(null, item, CtaSource.STORY_CTA_TAP);
        }
    }

    @Override
    public final void onEmojiReactionButtonTapped(User user, ReactableItem reactable) {
        if (feedbackTrayController != null) {
            updateChrome(false);
            AnalyticsEvent.create("reel_open_light_feedback_tray", this).addString("entry_point", "emoji_button").log();
            feedbackTrayController.reactable = reactable;
            FeedbackTrayController trayController = feedbackTrayController;
            // The tray is inflated from its ViewStub on first use. Its click and reaction
            // listeners are attached once, at that point.
            if (trayController.trayView == null) {
                (trayController.trayView = (FeedbackTrayView) ((ViewStub) trayController.rootView
                        .findViewById(info.greensoft.igplus.R.id.reel_feedback_tray_viewstub)).inflate())
                        .setOnClickListener(new FeedbackTrayClickListener(trayController));
                trayController.trayView.reactionListener = new ReactionSelectedListener(trayController);
            }
            FeedbackTrayView trayView = trayController.trayView;
            Reaction selectedReaction = trayController.reactable.selectedReaction;
            Reaction[] reactions = Reaction.ALL;
            // Child i of the tray view stands for Reaction.ALL[i]. The tray must have at least as
            // many children as there are reactions. Only the selected reaction gets the
            // highlighted background.
            for (int i = 0; i < reactions.length; i++) {
                Reaction reaction = reactions[i];
                ImageView childAt = (ImageView) trayView.getChildAt(i);
                if (selectedReaction == reaction) {
                    childAt.setBackgroundResource(info.greensoft.igplus.R.drawable.reaction_selected_circle);
                } else {
                    childAt.setBackgroundResource(info.greensoft.igplus.R.drawable.reaction_background_shadow);
                }
            }
            trayController.trayView.setVisibility(0);
            FeedbackTrayView shownTray = trayController.trayView;
            shownTray.pendingShow = true;
            shownTray.requestLayout();
            // The shown flag is saved in the current item's state before pausing.
            ReelItemState state = adapter.getItemState(getCurrentItem());
            state.feedbackTrayShown = true;
            saveItemState(this, state);
            pause(this, "tapped");
        }
    }

    public static boolean isBottomSheetShowing(ReelViewerFragment fragment) {
        // This is false when there is no bottom sheet for this context.
        return BottomSheet.from(fragment.getContext()) != null && BottomSheet.from(fragment.getContext()).isShowing;
    }

    private void updateCtaAnimation(CtaAnimationCommand command) {
        View view = mViewPager.activeView;
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof CtaHolderProvider) {
                CtaHolder holder = ((CtaHolderProvider) tag).getCtaHolder();
                ReelViewModel reel = currentReel;
                // The CTA hint only runs for items with a link; on the viewer's own items only when opened from a notification
                boolean showsCta = reel != null && reel.getCurrentItem() != null && currentReel.getCurrentItem().isReady()
                        && (currentReel.getCurrentItem().hasCtaLink() || currentReel.getCurrentItem().hasAppAttachment())
                        && (!ObjectUtil.equal(currentReel.getCurrentItem().owner, userSession.getUser())
                                || ReelViewerSource.PUSH_NOTIFICATION.equals(source)
                                || ReelViewerSource.ACTIVITY_FEED.equals(source));
                // Any command, including START and SHOW, collapses to RESET when the current item
                // does not qualify for the CTA hint.
                CtaAnimationCommand effectiveCommand = !showsCta ? CtaAnimationCommand.RESET : command;
                switch (effectiveCommand) {
                    case START:
                        if (!holder.state.dismissed) {
                            AnimatorSet set = holder.animatorSet;
                            // The animator set is built once per holder and reused. A second START
                            // cancels the running set and replays it from the reset view state
                            // below.
                            if (set == null) {
                                List<Animator> animators = new ArrayList<>();
                                holder.animatorSet = new AnimatorSet();
                                // Timeline: 300 ms fade-in, then a 2000 ms delay, then a 300 ms
                                // fade-out. Played in sequence, that is about 2600 ms in all.
                                ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0F, 1.0F);
                                fadeIn.setDuration(300L).addUpdateListener(new CtaFadeInListener(holder));
                                animators.add(fadeIn);
                                ValueAnimator fadeOut = ValueAnimator.ofFloat(0.0F, 1.0F);
                                fadeOut.setStartDelay(2000L);
                                fadeOut.setDuration(300L).addUpdateListener(new CtaFadeOutListener(holder));
                                animators.add(fadeOut);
                                holder.animatorSet.playSequentially(animators);
                            } else {
                                set.cancel();
                            }
                            // Views are put back to their starting pose before every run: label
                            // hidden by alpha and shifted by labelOffset, arrow fully opaque, text
                            // transparent.
                            holder.ctaLabel.setVisibility(0);
                            holder.ctaLabel.setAlpha(0.0F);
                            holder.ctaLabel.setTranslationY(holder.labelOffset);
                            holder.arrowIcon.setVisibility(0);
                            holder.arrowIcon.setAlpha(1.0F);
                            holder.ctaText.setVisibility(0);
                            holder.ctaText.setAlpha(0.0F);
                            if (holder.hasSecondaryLabel) {
                                holder.labelContainer.setTranslationY(0.0F);
                                holder.secondaryLabel.setVisibility(0);
                                holder.secondaryLabel.setAlpha(0.0F);
                            }
                            holder.animatorSet.addListener(new CtaAnimationEndListener(holder));
                            holder.animatorSet.start();
                            return;
                        }
                        // A START on a dismissed holder falls through to the same
                        // holder.show(false) as SHOW.
                        break;
                    case RESUME:
                        holder.resume();
                        return;
                    case PAUSE:
                        {
                            AnimatorSet set = holder.animatorSet;
                            if (set != null && set.isRunning()) {
                                holder.animatorSet.pause();
                            }
                            return;
                        }
                    case SHOW:
                        break;
                    case RESET:
                        holder.reset();
                        return;
                    default:
                        return;
                }
                holder.show(false);
            }
        }
    }

    @Override
    public final void onStickerTapped(Reel reel, ReelItem item, StickerTapInfo tapInfo) {
        updateChrome(true);
        pause(this, "tapped");
        reelLogger.logStickerTap(reel, item, tapInfo.stickerId, tapInfo.stickerType, tapInfo.x, tapInfo.y);
    }

    @Override
    public final void onHeaderTapped(ReelViewModel reel, ReelItem item, HeaderTapTarget target) {
        dismissPopups();
        switch (reel.getOwner().getOwnerType()) {
            case USER_PROFILE:
                {
                    // Group reels with contributors open the contributors dialog instead of a
                    // profile.
                    if (reel.isGroupReel() && reel.hasContributors()) {
                        pause(this, "tapped");
                        createContributorsDialog(reel, item).show(dialogDismissListener, multiAuthorActionListener,
                                multiAuthorDialogListener);
                        break;
                    }
                    // clickTarget stays null for header targets other than TITLE and IMAGE.
                    String clickTarget = null;
                    switch (target) {
                        case TITLE:
                            clickTarget = "name";
                            break;
                        case IMAGE:
                            clickTarget = "icon";
                            break;
                        default:
                            break;
                    }
                    openProfile(this, item, reel, reel.getOwner().getUser(), clickTarget);
                    break;
                }
            case LOCATION_FEED:
                {
                    String id = reel.getOwner().getId();
                    FragmentNavigator navigator = new FragmentNavigator(getActivity());
                    navigator.fragment = LocationPlugin.instance.getFragmentFactory().createLocationFeedFragment(id, false, null);
                    navigator.commit();
                    break;
                }
            case HASHTAG_FEED:
                openHashtag(new Hashtag(reel.getOwner().getId()), "story_header_hashtag");
                break;
            // Other owner types only dismiss popups.
            default:
                break;
        }
    }

    @Override
    public final void onSwipeOutOfBounds(int fromPosition, int toPosition) {
        // The pause spring is released first, so the viewer is not left held in its paused state.
        if (pauseSpring.getCurrentValue() != 0.0) {
            pauseSpring.setEndValue(0.0);
        }
        ReelViewModel reel = currentReel;
        if (reel == null) {
            return;
        }
        ReelItemState state = adapter.getItemState(reel.getCurrentItem());
        // A negative target means a swipe before the first page, which opens reel 0. A target at
        // or past getCount() opens the last reel. Each jump is taken only if canNavigate allows
        // that direction.
        if (toPosition < 0 && canNavigate(NavigationDirection.BACKWARD)) {
            state.exitAction = ReelNavigationAction.SWIPE_BACK;
            openReel(adapter.getReelModelAt(0));
        } else if (toPosition >= adapter.getCount() && canNavigate(NavigationDirection.FORWARD)) {
            state.exitAction = ReelNavigationAction.SWIPE_FORWARD;
            ReelPagerAdapter pagerAdapter = adapter;
            openReel(pagerAdapter.getReelModelAt(pagerAdapter.getCount() - 1));
        }
        // This marker is logged even when neither branch navigated.
        PerfLogger.markEvent(currentReel.reel, PerfMarker.VIEWER_LOAD_OTHER_REEL.id);
    }

    public static boolean isCurrentReelLoading(ReelViewerFragment fragment) {
        ReelViewModel reel = fragment.currentReel;
        return reel != null && reel.isLoading;
    }

    private static void updateCurrentReel(ReelViewerFragment fragment) {
        // The assignment happens inside the condition. The page item must be a non-null
        // ReelViewModel, or this throws. openedNewReel is only ever set to true here, never
        // cleared.
        if ((fragment.currentReel = (ReelViewModel) fragment.adapter.getItem(getCurrentPosition(fragment))).isNewlyOpened) {
            fragment.openedNewReel = true;
        }
        fragment.adapter.setCurrentPosition(getCurrentPosition(fragment));
        ReelItem item = fragment.getCurrentItem();
        // An item flagged for reset restarts as soon as it becomes current again.
        if (item != null && fragment.adapter.getItemState(item).pendingReset) {
            fragment.adapter.getItemState(item).restart(true);
        }
        fragment.markCurrentReelSeen();
    }

    @Override
    public final void onLinkTapped(Reel reel, ReelItem item, String link) {
        updateChrome(true);
        pauseForInteraction(this);
        reelLogger.logLinkTap(reel, item, link);
    }

    @Override
    public final boolean onSwipeEnd(SwipeGesture gesture, float offsetX, float offsetY, float velocity, boolean fling) {
        // A swipe slower than minSwipeVelocity, or any swipe while gestures are blocked, returns
        // false with no side effects.
        if (!gesturesBlocked && !(velocity < minSwipeVelocity)) {
            hideHints(this);
            // This counts only when offsetY is negative and its magnitude exceeds
            // minSwipeDistance. With a distance of 100, an offsetY of -150 passes, while -80 or
            // +150 do not.
            boolean passedThreshold = minSwipeDistance < Math.abs(offsetY) && offsetY < 0.0F;
            // While an overlay is open, the swipe only closes overlays. The threshold result is
            // still returned, but no exit animation starts.
            if (hasOpenOverlay()) {
                dismissOverlays(this, true, false);
                return passedThreshold;
            }
            // Exit is refused while the pause spring targets 1 (held by a long press), when
            // swipe-down is blocked, or when no reel is loaded.
            if (pauseSpring.endValue == 0.0 && passedThreshold && !swipeDownBlocked && currentReel != null) {
                getExitAnimator(this).animateExit(currentReel.reel, currentReel.getCurrentItem());
                pause(this, "scroll");
                if (currentReel.getAvatarUrl() != null) {
                    mAvatarAnimationView.setUrl(currentReel.getAvatarUrl());
                }
                return true;
            }
        }
        return false;
    }

    public static boolean hasPendingMedia(ReelViewerFragment fragment) {
        // Both ids must be set. One alone does not count as pending media.
        return fragment.pendingMediaId != null && fragment.pendingReelId != null;
    }

    private void markCurrentReelSeen() {
        ReelViewModel reel = currentReel;
        // Reels without an id are not recorded. The set collapses repeated visits to one entry.
        if (reel != null && reel.reel.id != null) {
            seenReelIds.add(currentReel.reel.id);
        }
    }

    @Override
    public final void onOverlayDismissed(boolean animate, boolean closeViewer) {
        // closeViewer dismisses the viewer. Otherwise a held pause is released. Chrome is shown in
        // both cases.
        if (closeViewer) {
            requestDismiss(animate);
        } else if (pauseSpring.getCurrentValue() != 0.0) {
            pauseSpring.setEndValue(0.0);
        }
        updateChrome(true);
    }

    @Override
    public final void onStickerTap(ReelSticker sticker) {
        // Only product stickers are logged.
        if (sticker.type == StickerType.PRODUCT) {
            reelLogger.logEvent("tap_product_sticker", currentReel, sticker.getProduct().getId());
        }
    }

    @Override
    public final boolean onSwipeUp(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
        // Requires currentReel to be non-null here. isCurrentReelLoading returns false for a null
        // reel, and the check after it dereferences currentReel.
        if (!isCurrentReelLoading(this) && !overlayController.isHandlingSwipe() && !currentReel.reel.isArchived()) {
            ReelItem item = getCurrentItem();
            if (!item.isExpired()) {
                // App attachments take precedence over every other swipe-up action.
                if (item.hasAppAttachment()) {
                    openAppAttachment(item);
                    return true;
                }
                // && binds tighter than ||, so this branch runs when the item has no CTA link, or
                // when it is the viewer's own item and CTA is not allowed for its owner. Only
                // items that do have a link reach the geometric CTA check below.
                if (!item.hasCtaLink() || !item.isCtaAllowedForOwner() && item.owner.equals(userSession.getUser())) {
                    // Own items open the viewers list, except in the direct story reshare source.
                    if (item.owner.equals(userSession.getUser()) && source != ReelViewerSource.DIRECT_STORY_RESHARE) {
                        adapter.getItemState(item).exitAction = ReelNavigationAction.SWIPE_UP;
                        openViewersList(this);
                        return true;
                    }
                    // The precedence after that is: tray-in-viewer sheet when the experiment is
                    // on, then the reply composer, then the listener manager's default.
                    if ((Boolean) ExperimentFlags.swipeUpOpensTrayInViewer.get(userSession)) {
                        pause(this, "context_switch");
                        ReelItemState state = adapter.getItemState(getCurrentItem());
                        state.contextSwitched = true;
                        saveItemState(this, state);
                        Bundle bundle = new Bundle();
                        bundle.putString("IgSessionManager.USER_ID", userSession.userId);
                        // The selected reel ids are forwarded from this fragment's own arguments.
                        bundle.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS",
                                mArguments.getStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS"));
                        ReelViewModel reel = currentReel;
                        if (reel != null) {
                            bundle.putString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_CURRENT_REEL_ID", reel.getReelId());
                        }
                        bundle.putString("ReelViewerFragment.ARGUMENTS_CURRENT_TRAY_IN_VIEWER_TAB", trayTab.name());
                        IgFragment trayFragment = new TrayInViewerFragment();
                        trayFragment.setArguments(bundle);
                        BottomSheet.from(getActivity()).setOnDismissListener(new TraySheetDismissListener(this, state)).show(trayFragment);
                        ((TrayInViewerFragment) trayFragment).listener = this;
                        return true;
                    }
                    if (!item.isAd() && !item.isReshare() && currentReel.isReplyEnabled()) {
                        openReplyComposer(currentReel, item);
                        return true;
                    }
                    return mReelViewerListenerManager.onSwipeUp();
                }
                // A CTA swipe must be long enough and start in a centered band at the bottom of the screen
                float distance = Math.abs(upEvent.getRawY() - downEvent.getRawY());
                float minDistance = ViewUtils.dpToPx(getContext(), (Integer) ExperimentFlags.ctaSwipeMinDistanceDp.get(userSession));
                int screenWidth = ViewUtils.getScreenWidth(getContext());
                double widthFraction = (Double) ExperimentFlags.ctaSwipeWidthFraction.get(userSession);
                // screenWidth / 2 is integer division before widening, so an odd width rounds
                // down. For example, 1081 gives a center of 540.
                double center = screenWidth / 2;
                // Worked example: width 1080 and a width fraction of 0.5 give center 540 and
                // halfBand 270. The swipe must then start at an x between 270 and 810.
                double halfBand = screenWidth * widthFraction / 2.0;
                double screenHeight = ViewUtils.getScreenHeight(getContext());
                // This turns the height fraction into the top edge of the bottom band. A fraction
                // of 0.25 on a 1920 px screen requires the down event's y to be at least 1440.
                // Only the down point is tested, never the up point.
                double bottomFraction = 1.0 - (Double) ExperimentFlags.ctaSwipeHeightFraction.get(userSession);
                // The distance must strictly exceed the minimum. A swipe exactly at minDistance
                // does not open the CTA.
                if (distance > minDistance && downEvent.getRawX() >= center - halfBand && downEvent.getRawX() <= center + halfBand
                        && downEvent.getRawY() >= screenHeight * bottomFraction) {
                    openCta(((Boolean) ExperimentFlags.ctaSwipeGeometryEnabled.get(userSession)).booleanValue()
                            ? new SwipeGeometry(downEvent.getRawX(), downEvent.getRawY(), upEvent.getRawX(), upEvent.getRawY(),
                                    velocityX, velocityY)
                            : null, item, CtaSource.STORY_CTA_SWIPEUP);
                    return true;
                }
            }
        }
        return false;
    }

    public static void showInfoToast(ReelViewerFragment fragment, ReelItem item) {
        VideoPlayer mVideoPlayer = fragment.mVideoPlayer;
        // A toast appears only while video is playing and the item has info text. The previous
        // toast is cancelled so they do not stack. Duration 0 is Toast.LENGTH_SHORT.
        if (mVideoPlayer != null && mVideoPlayer.isPlaying() && item != null && item.hasInfoText()) {
            String text = item.getInfoText();
            Toast toast = fragment.infoToast;
            if (toast != null) {
                toast.cancel();
            }
            (fragment.infoToast = Toast.makeText(fragment.getContext(), text, 0)).show();
        }
    }

    private void prefetchCtaLink() {
        if ((Boolean) ExperimentFlags.ctaPrefetchEnabled.get(userSession)) {
            ReelItem item = adapter.getActiveItem(currentReel);
            // Ads and items without a CTA URL are never prefetched. When ctaPrefetchOnlyFlagged is
            // on, only links marked prefetchable are fetched.
            if (item != null && item.hasCtaUrl() && !item.isAd() && item.getCtaLink() != null
                    && (item.getCtaLink().prefetchable || !(Boolean) ExperimentFlags.ctaPrefetchOnlyFlagged.get(userSession))) {
                LinkPrefetcher.prefetch(userSession, item.getCtaLink(), null, source.getModuleName(), 0);
            }
        }
    }

    @Override
    public final boolean onEvent(Event event) {
        // Every event delivered here must be a ReelEvent, or the cast throws ClassCastException.
        return handleEvent((ReelEvent) event);
    }

    @Override
    public final long getVideoPosition() {
        return mVideoPlayer.getCurrentPosition();
    }

    @Override
    public final void onLongPress(float x, float y) {
        // A long press does nothing when pausing is disabled or when the tap handler consumed the
        // point.
        if (!pauseDisabled && !tapHandler.handleTap(x, y)) {
            ReelViewModel reel = currentReel;
            if (reel != null) {
                ReelItem item = reel.getCurrentItem();
                ReelItemState state = adapter.getItemState(item);
                String module = ReelLoggingUtil.getSourcePrefix(currentReel) + source.getModuleName();
                ReelLogger logger = reelLogger;
                Reel reelModel = currentReel.reel;
                ReelOwner owner = currentReel.getOwner();
                logger.logMediaEvent("reel_media_pause", reelModel, item, currentReel.reel.loggingToken, owner, state.exitAction,
                        userSession.getUser().equals(item.owner) ? ReelType.SELF_REEL : ReelType.REEL, module,
                        state.timeElapsedMs, state.mediaDurationMs, state.loopCount, state.loadTimeMs, state.pendingReset,
                        null, null, null, null, null, null);
            }
            updateChrome(true);
            ReelItem item = getCurrentItem();
            // Only ready items or videos enter the paused state. The pager index is remembered so
            // the pause can be tied to this page.
            if (item != null && (item.isReady() || item.isVideo())) {
                pausedPosition = mViewPager.currentIndex;
                pauseSpring.setEndValue(1.0);
                if (item.isVideo()) {
                    // Scrubbing starts at the current playback position with zero offset. The
                    // listener is told the position and the total duration in ms.
                    ScrubController scrubController = this.scrubController;
                    scrubController.startPosition = scrubController.playback.getPosition();
                    ScrubListener listener = scrubController.listener;
                    int position = scrubController.playback.getPosition();
                    int duration = scrubController.playback.fragment.mVideoPlayer.durationMs;
                    listener.fragment.mReelViewerListenerManager.onScrubStarted(position, duration);
                    scrubController.scrubbing = true;
                    scrubController.startX = 0.0F;
                    scrubController.offset = 0.0F;
                }
            }
            setMediaActive(false);
            // Scrolling is disabled during the hold, but an existing scroll lock is left as it is.
            if (!mViewPager.isScrollLocked()) {
                mViewPager.setScrollMode(ScrollMode.DISABLED);
            }
        }
    }

    @Override
    public final void onStickerOptionsRequested(ReelSticker sticker) {
        pauseForInteraction(this);
    }

    public static void maybeShowViewCountNux(ReelViewerFragment fragment, float progress, ReelItem item) {
        // floor(progress * 10) equals 3 only for progress in [0.3, 0.4). For example, 0.35 maps to
        // 3.5 and floors to 3.
        if (Math.floor(progress * 10.0F) == 3.0 && MultiAuthorNuxUtil.shouldShowViewCountNux(item, fragment.userSession)
                && fragment.source != ReelViewerSource.DIRECT_STORY_RESHARE) {
            View view = fragment.mViewPager.activeView;
            if (view != null && view.getTag() instanceof ReelItemViewHolder) {
                ReelItemViewHolder holder = (ReelItemViewHolder) view.getTag();
                pause(fragment, "dialog");
                View mView = fragment.mView;
                TextView anchor = holder.footer.viewCountText;
                NuxDismissListener dismissListener = new NuxDismissListener(fragment);
                TooltipBuilder builder = new TooltipBuilder(mView, "", TooltipEdge.INSET, TooltipEdge.CLIP, TooltipEdge.INSET,
                        TooltipEdge.CLIP, TooltipType.MULTI_AUTHOR);
                builder.backgroundColorRes = info.greensoft.igplus.R.color.grey_1;
                builder.arrowColorRes = info.greensoft.igplus.R.color.grey_1;
                builder.fitsContent = true;
                builder.dismissOnTouch = false;
                View nuxView = LayoutInflater.from(mView.getContext())
                        .inflate(info.greensoft.igplus.R.layout.layout_multi_author_story_view_count_nux, null);
                TextView textView = (TextView) nuxView.findViewById(info.greensoft.igplus.R.id.tooltip_text);
                textView.setText(MultiAuthorNuxUtil.getViewCountNuxText(mView.getContext(), item));
                textView.getPaint().setFakeBoldText(true);
                builder.style = TooltipStyle.WITH_CUSTOM_VIEW;
                builder.customView = nuxView;
                TooltipPopup popup = builder.build();
                popup.dismissListener = dismissListener;
                popup.show(anchor, false, 0,
                        mView.getContext().getResources()
                        .getDimensionPixelSize(info.greensoft.igplus.R.dimen.multi_author_reel_view_count_nux_popup_offset));
                // The seen flag is written when the bubble is shown, not when it is dismissed.
                // apply() writes it asynchronously.
                AppPreferences.getInstance().sharedPreferences.edit().putBoolean("seen_multi_author_story_view_count_nux", true).apply();
                // The popup is kept so dismissOverlays can close it later.
                fragment.mMultiAuthorStoryNuxBubble = popup;
            }
        }
    }

    public static void goBack(ReelViewerFragment fragment) {
        FragmentStackManager mFragmentManager = fragment.mFragmentManager;
        Activity activity = fragment.getActivity();
        // Back is forwarded only while an activity is attached and FragmentUtil.canCommit allows
        // it. Otherwise nothing happens.
        if (mFragmentManager != null && FragmentUtil.canCommit(mFragmentManager) && activity != null) {
            activity.onBackPressed();
        }
    }
}
