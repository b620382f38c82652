package com.dalnera.reels.fragment;

import app.ui.ExperimentFlags;
import app.ui.UserSession;
import app.ui.ColorResolver;
import app.ui.Logger;
import app.ui.IntentFactory;
import app.ui.BaseFragment;
import app.ui.ActivityLauncher;
import app.ui.DirectPlugin;
import app.ui.Spring;
import app.ui.ReelModel;
import app.ui.CreationLogger;
import app.ui.StringFormatter;
import app.ui.MediaItem;
import app.ui.ComposerSettings;
import app.ui.BackPressable;
import app.ui.ReelItem;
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
import app.ui.DirectConstants;
import app.ui.StoryConfig;
import app.ui.MessageType;
import app.ui.ReelHashtagType;
import app.ui.ReplyMode;
import app.ui.ReelUpdateEvent;
import app.ui.ReelMention;
import app.ui.BottomSheetPresenter;
import app.ui.SpringConfig;
import app.ui.ImpressionStore;
import app.ui.ImpressionState;
import app.ui.ImpressionList;
import app.ui.ActionHandler;
import app.ui.MotionPoint;
import app.ui.KeyboardUtil;
import app.ui.AdWebLauncher;
import app.ui.AdRequestInfo;
import app.ui.AccessibilityAnnouncer;
import app.ui.ReelDismissReason;
import app.ui.DragToDismissController;
import app.ui.BalloonInfo;
import app.ui.ReactionEmoji;
import app.ui.QuestionModel;
import app.ui.ViewAnimator;
import app.ui.ReelItemBinder;
import app.ui.ReelViewerHolder;
import app.ui.ReelItemViewHolder3;
import app.ui.ReelItemHolder;
import app.ui.ReelItemState;
import app.ui.ReelGroup;
import app.ui.ReelToolbarHolder;
import app.ui.MentionBinder;
import app.ui.AvatarViewBuilder;
import app.ui.CarouselScrollState;
import app.ui.TextStyler;
import app.ui.RoundedBackgroundBuilder;
import app.ui.ReelAnalyticsHelper;
import app.ui.ImpressionEntry;
import app.ui.ReelVideoPlayer;
import app.ui.CanvasItemBinder;
import app.ui.ReelInteractiveController;
import app.ui.ScrubberPreDrawListener;
import app.ui.ReelScrubber;
import app.ui.ReelScrollHelper;
import app.ui.FeedbackBalloonDrawable;
import app.ui.QuestionComposerClickListener;
import app.ui.QuestionResponseComposer;
import app.ui.ReelPagerAdapter;
import app.ui.ReelCropMode;
import app.ui.ReelSuggestedHighlightsController;
import app.ui.PlaybackDismissListener;
import app.ui.ReelItemHolderImageListener;
import app.ui.ReelViewerHolderImageListener;
import app.ui.ReplyTooltipListener;
import app.ui.ReelGestureListener;
import app.ui.ReelDragDirection;
import app.ui.ReelAdvancer;
import app.ui.ReelProgressController;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ui2.GhostMode;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.reels.question.view.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment that hosts the story viewer pager and answers every listener callback its items raise:
 * taps, drags, keyboard, sharing, stickers, balloons and impressions. Most callbacks act only when
 * the reel they receive is currentModel.
 */
public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, ComposerSettings,
        ReelDragListener, AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable,
        ReelShareListener, ReelLayoutListener, ReelPhotoListener, ReelFocusListener, ReelLifecycleListener,
        ReelHighlightListener, ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener,
        ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener,
        View.OnKeyListener {
    private HashMap cachedState;
    public ReelPagerAdapter pagerAdapter;
    private ArrayList queuedItems;
    public HashMap sessionState;
    public boolean isClosing;
    private boolean isPrepared;
    public long startTimeMs;
    private CanvasItemBinder canvasBinder;
    public ReelGestureListener gestureListener;
    public Spring spring;
    public ReelGroup currentModel;
    private MediaItem mediaItem;
    public boolean isInitialized;
    public int itemCount;
    private boolean tapsDisabled;
    private ReelScrollHelper scrollHelper;
    public boolean isActive;
    public String sourceModule;
    private int tapSplitX;
    public boolean isRtl;
    public boolean isAutoAdvancing;
    private boolean isMuted;
    public int lastIndex;
    public int initialIndex;
    public boolean isFirstLoad;
    public ActionHandler analyticsSession;
    public boolean isScrubbing;
    public boolean isPaused2;
    public ReelScrubber adController;
    public boolean isVisibleToUser;
    public ReelAnalyticsHelper analytics;
    public View mBackgroundDimmer;
    public View mMessageComposerContainer;
    public TextView mMessageComposerText;
    public ReelInteractiveController mReelInteractiveController;
    public ReelViewerListenerManager mReelViewerListenerManager;
    public ReelSuggestedHighlightsController mSuggestedHighlightsController;
    public ReelVideoPlayer mVideoPlayer;
    public ReboundViewPager mViewPager;
    public View mVisualReplyComposerButtonContainer;
    public ReelProgressController overlayController;
    public float dragProgress;
    public int currentIndex2;
    public String traySessionId;
    public DirectConstants entryPoint;
    private QuestionResponseComposer mQuestionResponseController;
    public Toast toast;
    public UserSession userSession;
    public int lastPosition;
    private ReelAdvancer advancer;
    public String traySource;
    private int boundIndex;
    public final DialogInterface.OnDismissListener dismissListener = new PlaybackDismissListener(this);
    public final Set loadedReelIds = new HashSet<>();
    /**
     * Spring used when a dismiss drag springs back. Tension 50 with friction 8 gives a quick
     * return with a little bounce.
     */
    private final SpringConfig springConfig = SpringConfig.fromTensionAndFriction(50.0, 8.0);
    public ReelCropMode cropMode = ReelCropMode.ORIGINAL;

    @Override
    public final void onKeyboardHeightChanged(int keyboardHeight, boolean animated) {
        // isAutoAdvancing holds whether the keyboard counted as shown on the previous call. Saving
        // it first lets the code below act only on a hidden-to-shown or shown-to-hidden change.
        boolean wasKeyboardVisible = isAutoAdvancing;
        isAutoAdvancing = keyboardHeight > KeyboardUtil.getVisibleThreshold(getContext());
        mReelViewerListenerManager.onKeyboardHeightChanged(keyboardHeight);
        // Items that handle the keyboard themselves only get swiping turned off while it is up.
        // The composer, dimmer and playback are left alone.
        if (getCurrentItem() != null && getCurrentItem().handlesKeyboard()) {
            mViewPager.swipeEnabled = isAutoAdvancing ^ true;
            return;
        }
        QuestionResponseComposer composer = mQuestionResponseController;
        // An open question sticker composer owns the keyboard, so the message composer must not
        // slide in under it.
        boolean questionComposerVisible = QuestionResponseComposer.isInflated(composer)
                && composer.rootView.getVisibility() == View.VISIBLE;
        if (questionComposerVisible) {
            return;
        }
        ReelScrubber scrubber = adController;
        if (scrubber != null && isAutoAdvancing) {
            scrubber.rootView.getViewTreeObserver().addOnPreDrawListener(new ScrubberPreDrawListener(
                    scrubber,
                    keyboardHeight));
        }
        if (isAutoAdvancing) {
            mMessageComposerContainer.setVisibility(View.VISIBLE);
        } else {
            overlayController.setVisible(true);
        }
        // A height of 0 drops the composer by its own height and fades it to 0. Otherwise it rises
        // by the keyboard height and goes fully opaque. For example, an 800 px keyboard moves it
        // to translationY -800.
        ViewAnimator animator = ViewAnimator.of(mMessageComposerContainer).translateY(
                        keyboardHeight == 0 ? mMessageComposerContainer.getHeight()
                                : -keyboardHeight)
                .toAlpha(keyboardHeight == 0 ? 0f : 1f)
                .cancelRunning(true);
        animator.endListener = new ReplyTooltipListener(this);
        animator.start();
        if (mVisualReplyComposerButtonContainer != null) {
            mVisualReplyComposerButtonContainer.setVisibility(
                    getCurrentItem() != null && getCurrentItem().isSponsored() ? View.GONE
                            : View.VISIBLE);
        }

        if (!isAutoAdvancing) {
            // Keyboard was hidden, resume playing
            if (!isPaused2 && !shouldStayPaused(this) && !isActive) {
                resumePlaybackIfVisible(this);
            }
            isPaused2 = false;
            isActive = false;
            mViewPager.swipeEnabled = true;

            if (wasKeyboardVisible) {
                // Keyboard is hidden, fade the dimmer out
                animateBackgroundDimmer(false);
            }
        } else {
            if (wasKeyboardVisible) {
                // Keyboard was already visible
                return;
            }

            // Opening the composer while the pager is between pages would tie it to the wrong
            // reel, so the keyboard is closed again.
            if (mViewPager.scrollState != CarouselScrollState.IDLE) {
                // The pager is still moving
                hideMessageComposerKeyboard(this);
                return;
            }

            // Keyboard is visible, fade the dimmer in
            animateBackgroundDimmer(true);

            // clear previous if any
            mMessageComposerText.setText("");
            mViewPager.swipeEnabled = false;
            // currentModel can still be null right after a page change. The adapter's group at
            // currentIndex2 is used as a fallback, and the soft report below covers the case where
            // both are null.
            ReelGroup reel = currentModel != null ? currentModel
                    : pagerAdapter.getGroup(currentIndex2);
            if (reel != null) {
                ReelAnalyticsHelper.logComposeEvent(analytics,
                        "reel_compose_message",
                        reel, pagerAdapter.getItemState(reel.getCurrentItem()).progress,
                        pagerAdapter.getItemState(reel.getCurrentItem()).position);
            } else {
                Logger.softReport("reel_viewer_compose_message_error",
                        "item not found in reel view model at index "
                                + currentIndex2
                                + " in module " + getModuleName());
            }
        }
    }

    @Override
    public final void onMessageComposerRequested(ReelGroup reel, ReelItem item) {
        // Same rule as in onKeyboardHeightChanged: the composer is never opened while the pager is
        // moving.
        if (mViewPager.scrollState == CarouselScrollState.IDLE) {
            showMessageComposer(reel, item);
        }
    }

    @Override
    public final void onBindViewerHolder(ReelViewerHolder holder, ReelGroup reel, ReelItem item) {
        // A recycled holder may be showing a different reel, or the same reel at a new index. Its
        // alpha is restored so it is not left faded from an earlier transition.
        if (currentModel != reel || boundIndex != pagerAdapter.indexOf(reel)) {
            holder.setAlpha(1.0F);
        }
        // The old request is cancelled under holder.reelGroup, the reel it was made for, before a
        // new request replaces the handle.
        if (holder.imageRequest != null) {
            StoryConfig.getInstance().cancelRequest(holder.reelGroup.getReelId(), holder.imageRequest);
            holder.imageRequest = null;
        }
        // Reels whose owner is not fully loaded are fetched. The listener rebinds this holder when
        // the data arrives.
        if (!reel.owner.isFullyLoaded()) {
            ReelViewerHolderImageListener listener = new ReelViewerHolderImageListener(this, reel, holder);
            loadedReelIds.add(listener);
            holder.imageRequest = StoryConfig.getInstance().fetchReel(reel.getReelId(), this.userSession, listener);
            StoryConfig.getInstance().prefetch(reel.getReelId(), this.userSession, getModuleName());
        }
        // Full binding and selection happen only for the reel being viewed. Neighbour pages only
        // get the reset and fetch above.
        if (currentModel == reel) {
            ReelItemBinder.bind(holder, reel, item, this, getModuleName());
            onItemSelected(holder, item);
        }
        if (scrollHelper != null) {
            // Feedback balloons appear only on viewable, non-ad reels of other users, and only
            // while the feedback view is shown and the helper is enabled.
            if (reel.isViewable() && !reel.isAd() && !reel.isOwnReel() && holder.getFeedbackView() != null
                    && holder.getFeedbackView().getVisibility() == View.VISIBLE && scrollHelper.enabled) {
                ReelScrollHelper helper = scrollHelper;
                // Reset the balloons that are still shown on the previous anchor
                if (helper.anchorView != null) {
                    FeedbackBalloonDrawable drawable = helper.drawable;
                    if (drawable != null && drawable.isAnimating) {
                        FeedbackBalloonDrawable current = helper.drawable;
                        current.isAnimating = false;
                        current.balloons.clear();
                        helper.anchorView.setVisibility(View.GONE);
                    }
                }
                ReelScrollHelper target = scrollHelper;
                View container = holder.balloonContainer;
                int cornerRadius = holder.getCornerRadius();
                // The helper follows one anchor at a time. Each bind moves it to this holder's
                // container with a fresh drawable.
                target.anchorView = container;
                target.drawable = new FeedbackBalloonDrawable(container.getContext(), cornerRadius);
                target.anchorView.setBackground(target.drawable);
                ReelScrollHelper balloons = scrollHelper;
                if (balloons.anchorView != null && balloons.drawable != null && item.media != null
                        && item.media.balloonInfo != null && item.media.balloonInfo.items != null
                        && !item.media.balloonInfo.items.isEmpty()) {
                    BalloonInfo info = item.media.balloonInfo;
                    String mediaKey = item.media.getMediaKey();
                    // forceShow shows the balloons every time. Otherwise they show only when the
                    // balloon data is newer than the last time this media was seen, and are hidden
                    // if they were still up.
                    if (balloons.forceShow) {
                        ReelScrollHelper.showBalloons(balloons, info.items, mediaKey, balloons.isShowing);
                    } else {
                        long lastSeen = balloons.seenStore.getLastSeen(mediaKey);
                        if (info.updatedAt > lastSeen) {
                            ReelScrollHelper.showBalloons(balloons, info.items, mediaKey, true);
                        } else if (balloons.isShowing) {
                            balloons.hideBalloons(mediaKey);
                        }
                    }
                } else if (balloons.isShowing && item.media != null) {
                    balloons.hideBalloons(item.media.getMediaKey());
                }
            } else if (scrollHelper.isShowing && item.media != null) {
                scrollHelper.hideBalloons(item.media.getMediaKey());
            }
        }
    }

    public static void setItemState(ReelViewerFragment fragment, ReelItemState state) {
        // The current page's tag may be any item holder type. Only viewer holders have a toolbar,
        // so the others are skipped.
        ReelItemViewHolder3 tag = (ReelItemViewHolder3) fragment.mViewPager.currentView.getTag();
        if (tag instanceof ReelViewerHolder) {
            ((ReelViewerHolder) tag).toolbarHolder.setState(fragment.currentModel, state);
        }
    }

    /**
     * Returns true when the update holds a reel not in the adapter that belongs to the same user
     * as the reel on screen, or that has items and has not expired. It also returns true on the
     * first reel that is already in the adapter. Otherwise it returns false, including for an
     * empty list.
     */
    public final boolean shouldRefresh(ReelUpdateEvent event) {
        for (ReelModel model : (List<ReelModel>) event.reels) {
            if (pagerAdapter.findById(model.getId()) == null) {
                ReelGroup current = currentModel;
                if (current != null) {
                    ReelModel currentOwner = current.owner;
                    boolean sameUser;
                    // Owners count as the same only when both are users with equal ids. If either
                    // side has no owner, they never match.
                    if (currentOwner != null && model.hasOwner() && currentOwner.hasOwner()) {
                        ReelHashtagType ownerType = model.reelOwner.getOwnerType();
                        ReelHashtagType userType = ReelHashtagType.USER;
                        sameUser = ownerType == userType && currentOwner.reelOwner.getOwnerType() == userType
                                && model.reelOwner.getId().equals(currentOwner.reelOwner.getId());
                    } else {
                        sameUser = false;
                    }
                    if (sameUser) {
                        return true;
                    }
                }
                if (!model.hasItems() || model.isExpired()) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onLiveEndScreenCameraTapped() {
        Intent intent = IntentFactory.instance.createIntent(getActivity(), 268533760);
        intent.setData(Uri.parse("instagram://story-camera").buildUpon()
                .appendQueryParameter("mode", ReplyMode.LIVE.toString()).build());
        CreationLogger.instance.logEntry(this, mFragmentManager.H(), "live_end_screen_pivot");
        ActivityLauncher.launch(intent, getActivity());
    }

    @Override
    public final void onShareTapped(ReelItem item) {
        setLoading(true);
        pausePlayback(this, "context_switch");
        // Playback is paused before the sheet opens. Request code 2 sends the sheet's result back
        // to this fragment.
        BaseFragment shareSheet = DirectPlugin.instance.getShareSheetFactory()
                .create(userSession, item.media.getId(), MessageType.STORY_SHARE, this).setModule(this)
                .setOffset(0).setTrackingToken(item.trackingToken).setTraySessionId(traySessionId)
                .setTraySource(traySource).build();
        shareSheet.setTargetFragment(this, 2);
        BottomSheetPresenter.from(getContext()).show(shareSheet);
        AccessibilityAnnouncer.logShareSheetOpened(this, item.media, traySessionId);
    }

    @Override
    public final void onItemVisibilityChanged(boolean visible, ReelItem item, ReelItemState state) {
        if (visible) {
            if (item.isVideo() && (Boolean) ExperimentFlags.preloadVisibleVideos.getGlobal() && !state.preloaded
                    && !state.preloaded) {
                state.preloaded = true;
                ReelItemState.notifyChanged(state, 6);
            }
            // Only the item on screen is marked active. Other visible items may be preloaded but
            // not activated.
            if (item == getCurrentItem()) {
                state.setActive(true);
            }
        }
    }

    /**
     * Returns null when no reel is current. Callers such as onTap and onQuestionStickerTapped call
     * methods on the result without checking.
     */
    public final ReelItem getCurrentItem() {
        ReelGroup reel = currentModel;
        if (reel == null) {
            return null;
        }
        return reel.getCurrentItem();
    }

    /**
     * Runs only while GhostMode is enabled. With no helper or no pending impressions it does
     * nothing.
     */
    public static void flushImpressions(ReelViewerFragment fragment) {
        if (!GhostMode.isEnabled()) {
            return;
        }
        ReelAnalyticsHelper helper = fragment.analytics;
        if (helper != null && !helper.impressionState.isEmpty()) {
            // Hand a copy of the pending impressions to the store and reset the live ones
            ImpressionState state = fragment.analytics.impressionState;
            // The copy gets new maps and new lists, so clearing the live state below does not
            // empty what is saved. The entries themselves are shared between both.
            ImpressionState copy = new ImpressionState();
            copy.viewStartTimes = new HashMap<>(state.viewStartTimes);
            copy.viewDurations = new HashMap<>(state.viewDurations);
            copy.sessionId = state.sessionId;
            copy.startTime = state.startTime;
            Iterator iterator = state.mediaImpressions.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                ImpressionList entries = (ImpressionList) state.mediaImpressions.get(key);
                ImpressionList entriesCopy = new ImpressionList();
                for (int i = 0; i < entries.items.size(); i++) {
                    ImpressionEntry entry = (ImpressionEntry) entries.items.get(i);
                    entriesCopy.items.add(entry);
                }
                copy.mediaImpressions.put(key, entriesCopy);
            }
            for (String key : (Set<String>) state.reelImpressions.keySet()) {
                ImpressionList entries = (ImpressionList) state.reelImpressions.get(key);
                ImpressionList entriesCopy = new ImpressionList();
                for (int i = 0; i < entries.items.size(); i++) {
                    ImpressionEntry entry = (ImpressionEntry) entries.items.get(i);
                    entriesCopy.items.add(entry);
                }
                copy.reelImpressions.put(key, entriesCopy);
            }
            for (String key : (Set<String>) state.mediaExtras.keySet()) {
                copy.mediaExtras.put(key, state.mediaExtras.get(key));
            }
            for (String key : (Set<String>) state.reelExtras.keySet()) {
                copy.reelExtras.put(key, state.reelExtras.get(key));
            }
            // Cleared only after every copy is made. Clearing first would save an empty state.
            state.viewStartTimes.clear();
            state.mediaImpressions.clear();
            state.mediaExtras.clear();
            ImpressionStore.save(ImpressionStore.getInstance(fragment.userSession), copy);
        }
    }

    @Override
    public final void onEffectAttributionTapped(ReelGroup reel, ReelItem item, String effectId) {
        maybeFinish();
        synchronized (this) {
            trackProfileTap(item, reel, effectId, false, "effect_attribution_name");
        }
    }

    @Override
    public final void onMotionEnded(MotionPoint point) {
        resumePlaybackIfVisible(this);
    }

    @Override
    public final void onImageLoaded(ReelViewerHolder holder, ReelGroup reel, ReelItem item, Bitmap bitmap) {
        if (currentModel == reel) {
            ReelVideoPlayer player = this.mVideoPlayer;
            if (player != null && (player.isShowingItem(holder, item)
                    || item.requiresPlayback(userSession) && !pagerAdapter.getItemState(item).hasPlayed)) {
                resumePlaybackIfVisible(this);
            }
        }
    }

    public final void onItemCompleted(ReelItem item) {
        if (item.isInteractive()) {
            mReelViewerListenerManager.onInteractiveItemFinished();
        }
        // Sponsored items always advance when they finish. The reason is stored before advancing,
        // so the next reel can tell the move was automatic.
        if (item.shouldAutoAdvance() || item.isSponsored()) {
            pagerAdapter.getItemState(item).advanceReason = ReelDismissReason.AUTOMATIC_FORWARD;
            advanceToNextReel();
        }
    }

    private static boolean canGoBack(ReelViewerFragment fragment) {
        // Going back is blocked only on the first item of the first reel. Any later item, or any
        // later reel, can go back.
        boolean atFirstItem = fragment.currentModel.currentIndex == 0;
        return getViewPagerIndex(fragment) != 0 || !atFirstItem;
    }

    @Override
    public final void onSponsorHeaderTapped(ReelGroup reel, ReelItem item) {
        goToProfilePage(this, item, reel, item.getSponsor(), "sponsor_in_header");
    }

    @Override
    public final void onItemDisplayed(ReelGroup reel, ReelItem item, boolean shouldLog) {
        if (shouldLog) {
            analytics.logItemDisplayed(reel, item);
        }
    }

    /**
     * A null reaction shows the default icon with no padding. A set reaction shows its own icon,
     * inset by the feedback icon padding.
     */
    public final void updateReactionButton(ReactionEmoji reaction) {
        ReelItemViewHolder3 tag = (ReelItemViewHolder3) mViewPager.currentView.getTag();
        if (tag instanceof ReelViewerHolder) {
            ReelToolbarHolder toolbar = ((ReelViewerHolder) tag).toolbarHolder;
            View reactionButton = toolbar.reactionButton;
            if (reactionButton != null) {
                ((ColorFilterAlphaImageView) reactionButton)
                        .setImageResource(reaction == null ? info.greensoft.igplus.R.drawable.reaction_icon
                                : reaction.getIconResource());
                int padding;
                if (reaction != null) {
                    padding = toolbar.resources.getDimensionPixelOffset(
                            info.greensoft.igplus.R.dimen.feedback_entry_point_icon_padding);
                } else {
                    padding = 0;
                }
                toolbar.reactionButton.setPadding(padding, padding, padding, padding);
            }
        }
    }

    /**
     * No direction is allowed when the viewer is inactive or the global flag disables swipes.
     * Downward swipes ignore the owner's swipe block; backward and forward swipes each have their
     * own flag.
     */
    private boolean isSwipeEnabled(ReelDragDirection direction) {
        boolean inReels = isViewerActive(this);
        if (inReels && !(Boolean) ExperimentFlags.disableReelSwipes.get(userSession)) {
            if (direction == ReelDragDirection.DOWN || currentModel == null
                    || !currentModel.owner.blocksSwipe()) {
                if (direction == ReelDragDirection.BACKWARD) {
                    return !(Boolean) ExperimentFlags.disableBackwardSwipe.get(userSession);
                } else if (direction == ReelDragDirection.FORWARD) {
                    return !(Boolean) ExperimentFlags.disableForwardSwipe.get(userSession);
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final String getModuleName() {
        // Same fallback as in onKeyboardHeightChanged, so the module name is still resolved
        // between pages.
        ReelGroup reel = this.currentModel != null ? this.currentModel : this.pagerAdapter.getGroup(this.currentIndex2);
        return advancer.getModuleName(reel);
    }

    @Override
    public final void onSuggestedHighlightsAction() {
        mSuggestedHighlightsController.onAction();
    }

    public final void refreshCurrentItem() {
        ReelViewerHolder holder = (ReelViewerHolder) mViewPager.currentView.getTag();
        // The reel is reloaded before the check, so isEmpty reflects fresh data. Rebinding happens
        // only if the page still shows this reel.
        currentModel.reload();
        ReelGroup holderReel = holder.reelGroup;
        ReelGroup current = currentModel;
        if (holderReel == current && !current.isEmpty()) {
            bindReelItem(this, holder, currentModel, getCurrentItem());
        }
    }

    private void animateDismissReturn(DragToDismissController controller, float delta, float pastTearThreshold) {
        // Playback resumes as the drag is released, not after the spring settles at the origin.
        resumePlaybackIfVisible(this);
        controller.animateTo(0f, 0f, delta, pastTearThreshold, springConfig, true);
    }

    @Override
    public final long getPlaybackPosition() {
        return mVideoPlayer.getCurrentPosition();
    }

    @Override
    public final void onPageChanged(int previousPage, int currentPage) {
        // The new reel is made current before flushing, so impressions are not handed off while
        // currentModel still points at the old reel.
        advanceToCurrentReel(this);
        flushImpressions(this);
        updateOverlayAnimation(currentPage);
    }

    @Override
    public final void onBindItemHolder(ReelItemHolder holder, ReelGroup reel, ReelItem item) {
        // Mirrors onBindViewerHolder for plain item holders. It has no toolbar or balloon work,
        // and its prefetch passes the media id.
        if (currentModel != reel || boundIndex != pagerAdapter.indexOf(reel)) {
            holder.setAlpha(1.0F);
        }
        if (holder.imageRequest != null) {
            StoryConfig.getInstance().cancelRequest(holder.reelGroup.getReelId(), holder.imageRequest);
            holder.imageRequest = null;
        }
        if (!reel.owner.isFullyLoaded()) {
            ReelItemHolderImageListener listener = new ReelItemHolderImageListener(this, reel, holder);
            loadedReelIds.add(listener);
            holder.imageRequest = StoryConfig.getInstance().fetchReel(reel.getReelId(), userSession, listener);
            Map params = new HashMap<>();
            params.put("media_id", item.getId());
            StoryConfig.getInstance().prefetchWithParams(reel.getReelId(), userSession, params, getModuleName());
        }
        if (currentModel == reel) {
            onItemSelected(holder, item);
        }
    }

    private static String joinIds(List ids) {
        String joined = StringFormatter.join(",", ids);
        // A null join result is reported as "[]".
        return joined == null ? "[]" : joined;
    }

    public final void removeMention(String userId) {
        ReelViewerHolder holder = (ReelViewerHolder) this.mViewPager.currentView.getTag();
        ReelGroup holderReel = holder.reelGroup;
        ReelGroup current = this.currentModel;
        // Mentions are removed only when the page still shows the current, non-empty reel. The
        // iterator's remove avoids a ConcurrentModificationException during the loop.
        if (holderReel == current && !current.isEmpty()) {
            ReelItem currentItem = this.getCurrentItem();
            List<ReelMention> mentions = currentItem.media.mentions;
            if (mentions != null) {
                for (Iterator<ReelMention> it = mentions.iterator(); it.hasNext(); ) {
                    ReelMention mention = it.next();
                    if (mention.getUser().getId().equals(userId)) {
                        it.remove();
                    }
                }
            }

            // The container is rebound even when no mention matched.
            MentionBinder.bind(holder.mentionContainer, currentItem, false);
        }
    }

    @Override
    public final void onTap(float x) {
        // Taps left of tapSplitX go back, or right of it under RTL. Every accepted tap pauses
        // playback, whichever side was hit.
        if (!tapsDisabled && !getCurrentItem().handlesKeyboard()) {
            if (isRtl) {
                if (Math.round(x) > tapSplitX) {
                    goToPrevious(canGoBack(this));
                }
            } else if (Math.round(x) < tapSplitX) {
                // In left-to-right layouts, going back also needs an interactive controller that
                // is not busy, the keyboard hidden, and an item that is not sponsored.
                ReelInteractiveController controller = this.mReelInteractiveController;
                if (controller != null && !controller.isInteracting() && !isAutoAdvancing
                        && !getCurrentItem().isSponsored()) {
                    goToPrevious(canGoBack(this));
                }
            }
            pausePlayback(this, "tapped");
        }
    }

    @Override
    public final boolean isSponsoredEligible() {
        // Sponsored content is allowed only when the entry point permits it and isMuted is false.
        return entryPoint.isSponsoredAllowed() && !isMuted;
    }

    public final void setInViewport(ReelItem item, boolean inViewport) {
        if (inViewport) {
            this.analytics.viewportTracker.onEnter(item, "viewport");
        } else {
            this.analytics.viewportTracker.onExit(item, "viewport");
        }
    }

    private void animateBackgroundDimmer(boolean show) {
        if (show) {
            ViewAnimator animator = ViewAnimator.of(mBackgroundDimmer).reset().cancelRunning(true);
            // The dimmer is made visible before fading in so the fade can be seen. It is set to
            // INVISIBLE, not GONE, after fading out, so it keeps its layout.
            animator.visibilityOnStart = View.VISIBLE;
            animator.fade(0f, 1f).start();
        } else {
            ViewAnimator animator = ViewAnimator.of(mBackgroundDimmer).reset().cancelRunning(true);
            animator.visibilityOnEnd = View.INVISIBLE;
            animator.fade(1f, 0f).start();
        }
    }

    @Override
    public final void onBrandedContentLearnMore() {
        new AdWebLauncher(getActivity(), userSession, "https://www.facebook.com/policies/brandedcontent/",
                AdRequestInfo.BRANDED_CONTENT_VIOLATION_CTA).launch();
    }

    @Override
    public final boolean shouldStartDismissDrag(DragToDismissController controller, float x, float y) {
        return controller.isDismissEnabled();
    }

    @Override
    public final void onQuestionStickerTapped(String questionId, QuestionModel question) {
        QuestionResponseComposer composer = this.mQuestionResponseController;
        // Source, question id and question are set before the composer shows, so the send button
        // state matches the new question.
        composer.sourceModel = getCurrentItem().questionSource;
        QuestionResponseComposer.bindQuestionHeader(composer);
        QuestionResponseComposer.updateSendButton(composer);
        this.mQuestionResponseController.questionId = questionId;
        QuestionResponseComposer questionComposer = this.mQuestionResponseController;
        questionComposer.question = question;
        QuestionResponseComposer.updateSendButton(questionComposer);
        // Interactive items anchor the sticker to the video container, others to the media
        // container. The anchor must be set before the background is built below.
        if (getCurrentItem().isInteractive()) {
            this.mQuestionResponseController.anchorView = ((ReelItemViewHolder3) mViewPager.currentView.getTag())
                    .getVideoContainer();
        } else {
            this.mQuestionResponseController.anchorView = ((ReelItemViewHolder3) mViewPager.currentView.getTag())
                    .getMediaContainer();
        }
        QuestionResponseComposer sticker = this.mQuestionResponseController;
        // Inflate the question sticker composer on first use
        if (!QuestionResponseComposer.isInflated(sticker)) {
            (sticker.rootView = sticker.viewStub.inflate())
                    .setOnClickListener(new QuestionComposerClickListener(sticker));
            sticker.stickerView = sticker.rootView.findViewById(info.greensoft.igplus.R.id.question_sticker);
            sticker.avatarView = (AvatarView) sticker.rootView
                    .findViewById(info.greensoft.igplus.R.id.question_sticker_avatar);
            sticker.cardView = sticker.rootView.findViewById(info.greensoft.igplus.R.id.question_sticker_card);
            TextStyler.applyBoldFont(sticker.questionText = (TextView) sticker.rootView
                    .findViewById(info.greensoft.igplus.R.id.question_sticker_question));
            sticker.answerCard = sticker.rootView
                    .findViewById(info.greensoft.igplus.R.id.question_sticker_answer_card);
            TextStyler.applyBoldFont(sticker.answerText = (EditText) sticker.rootView
                    .findViewById(info.greensoft.igplus.R.id.question_sticker_answer));
            sticker.answerText.addTextChangedListener(sticker);
            sticker.answerText.setOnFocusChangeListener(sticker);
            sticker.cancelButton = (TextView) sticker.rootView.findViewById(info.greensoft.igplus.R.id.cancel_button);
            AvatarViewBuilder cancelPress = new AvatarViewBuilder(sticker.cancelButton).withTarget(sticker.cancelButton);
            cancelPress.listener = sticker;
            cancelPress.scaleOnPress = true;
            cancelPress.build();
            sticker.dividerLine = sticker.rootView.findViewById(info.greensoft.igplus.R.id.divider_line);
            sticker.sendButton = (TextView) sticker.rootView
                    .findViewById(info.greensoft.igplus.R.id.question_sticker_send_button);
            AvatarViewBuilder sendPress = new AvatarViewBuilder(sticker.sendButton).withTarget(sticker.stickerView);
            sendPress.listener = sticker;
            sendPress.fadeOnPress = true;
            sendPress.scaleOnPress = true;
            sendPress.build();
            sticker.privacyNux = (TextView) sticker.rootView
                    .findViewById(info.greensoft.igplus.R.id.question_response_privacy_nux);
            QuestionResponseComposer.bindQuestionHeader(sticker);
            QuestionResponseComposer.bindPrivacyNux(sticker);
            QuestionResponseComposer.updateSendButton(sticker);
        }
        View view = sticker.rootView;
        RoundedBackgroundBuilder background = new RoundedBackgroundBuilder(view, sticker.anchorView);
        // The corner radius is 12 when the small-corner flag is on and 30 otherwise.
        background.cornerRadius = ((Boolean) ExperimentFlags.smallQuestionStickerCorners.get(sticker.session))
                .booleanValue() ? 12 : 30;
        background.shadowRadius = 15;
        background.overlayColor = ColorResolver.getColor(sticker.context,
                info.greensoft.igplus.R.color.black_20_transparent);
        view.setBackground(background.build());
        sticker.rootView.setVisibility(View.VISIBLE);
        // Focusing the answer field brings up the keyboard. onKeyboardHeightChanged then returns
        // early because this composer is visible.
        sticker.answerText.requestFocus();
        pausePlayback(sticker.fragment, "tapped");
    }

    @Override
    public final void onBackTapped() {
        // Back-taps pass false; onTap passes canGoBack.
        goToPrevious(false);
    }
}
