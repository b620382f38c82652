/*
 * Per-item state for a feed entry whose media may be a carousel. It holds flags, and views that
 * are wrapped in weak references, alongside the playback, overlay, swipe and tooltip helpers. Each
 * helper is created lazily on first use, and the view setters push their reference into a helper
 * only if it already exists, so a helper created later picks up the stored view itself. The mute,
 * favorite, sticky, dragging and playing setters notify the registered listeners only when the
 * value actually changes, each passing its own change code. showTooltip cancels any running fade,
 * restarts it and may show a one-time bumping nux.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.listview.StickyHeaderListView;

import java.lang.ref.WeakReference;
import java.util.Collection;

public final class CarouselState extends PlaybackItemState implements MediaState {
    public boolean isMuted;
    /**
     * Records whether the last change to isMuted came from the user; it is written only when the
     * mute value actually flips.
     */
    public boolean mutedByUser;
    public String caption;
    public HeaderHolder headerHolder;
    public boolean screenLocked;
    public WeakReference headerListener;
    public boolean pendingBumpingNux;
    public WeakReference tooltipView;
    public WeakReference secondaryPlayerView;
    public VideoPlayback secondaryPlayback;
    public boolean shouldAutoPlay;
    public float aspectRatio;
    public WeakReference overlayView;
    /**
     * Private so that it changes only through setPlayerView and clearPlayerView, which keep
     * playback.playerViewRef in step with it.
     */
    private WeakReference playerView;
    public int id;
    private boolean isSticky;
    public boolean isFavorite;
    /**
     * Stays null until showOverlay first runs; until then the overlay setters only store their
     * views.
     */
    private OverlayController overlayController;
    public boolean retry;
    public boolean isAnimating;
    public boolean isActive;
    public boolean isRestored;
    public boolean shouldAutoMute;
    public SwipeController swipeController;
    public boolean currentPrefetch;
    public boolean isExpanded;
    public boolean bumpingNuxEnabled;
    public boolean isSelected;
    // A picked cell of a selectable grid is covered.
    public boolean hasOverlay;
    // While a post is being captured (its picture taken for sharing) its feed row is left out.
    public boolean capturing;
    public boolean lockSelectedOnDrag;
    public boolean isScrolling;
    public boolean isVisible;
    public boolean isLoaded;
    public boolean currentInViewPort;
    public boolean dirty;
    public boolean highlighted;
    public boolean isPressed;
    public boolean imageLoaded;
    public boolean isScrubbing;
    public boolean isDragging;
    public boolean captionExpanded;
    public boolean commentComposerShown;
    public boolean isPlaying;
    public boolean isFocused;
    public int position;
    public WeakReference secondaryOverlayView;
    /**
     * Created by loadVideo on its first call and reused afterwards, so getPlaybackStatus reports
     * STOPPED until a video has been loaded.
     */
    public VideoPlayback playback;
    public int videoId;
    public String uri;
    public MediaLoadRequest loadRequest;
    public boolean isPrefetched;
    public boolean autoPlayEnabled = true;
    public boolean soundOn;
    public boolean cacheEnabled;
    public boolean controlsEnabled = true;
    public int lastPausedIndex = 0;
    public TranslationState scaleType = TranslationState.Original;
    public PlaybackState playbackState = PlaybackState.NONE;
    public AnimationState animationState = AnimationState.NOT_ANIMATED;
    public boolean hasAnimatedThumbnail = false;
    public boolean thumbnailLoaded = false;
    public IndicatorMode visibilityState = IndicatorMode.CONTROL;
    public int elementIndex = -1;
    public boolean elementVisible = false;
    public String label = "";
    /**
     * Starts equal to currentIndex, as set in the constructor.
     */
    public int requestedIndex;
    public boolean flagged;
    public boolean interactive;
    public boolean showComposer = true;
    public String pendingComment;
    public ComposerButtonView composerButton;
    public boolean pinned;
    public int retryIndex;
    public WeakReference indicatorView;
    public WeakReference tooltipTarget;
    public boolean muted;
    public String tagText = "";
    public WeakReference headerListenerRef;

    /**
     * A non-carousel item gets index -1 and a carousel starts at index 0; requestedIndex starts
     * with the same value.
     */
    public CarouselState(FeedItem media) {
        super(media.getMedia());
        currentIndex = !media.isCarousel() ? -1 : 0;
        requestedIndex = currentIndex;
    }

    public final PlaybackStatus getPlaybackStatus() {
        VideoPlayback playback = this.playback;
        if (playback != null) {
            return playback.status;
        }
        return PlaybackStatus.STOPPED;
    }

    /**
     * Listeners are held weakly in the listeners map; entries whose listener has been collected
     * are skipped, not removed.
     */
    public static void notifyListeners(CarouselState state, int change) {
        for (WeakReference reference : (Collection<WeakReference>) state.listeners.values()) {
            MediaStateListener listener = (MediaStateListener) reference.get();
            if (listener != null) {
                listener.onStateChanged(state, change);
            }
        }
    }

    public final boolean isLoadedAndVisible() {
        return isLoaded && isVisible;
    }

    public final void setOverlayView(OverlayView view) {
        // Passing null clears the stored view, and the same null is forwarded to the controller.
        overlayView = view != null ? new WeakReference<>(view) : null;
        OverlayController controller = overlayController;
        if (controller != null) {
            controller.setPrimaryView(overlayView);
        }
    }

    public final void setSecondaryPlayerView(VideoPlayerView view) {
        secondaryPlayerView = view != null ? new WeakReference<>(view) : null;
        VideoPlayback secondary = secondaryPlayback;
        if (secondary != null) {
            // Nothing in this class creates secondaryPlayback, so the view only reaches it if that
            // field was assigned elsewhere beforehand.
            secondary.playerViewRef = secondaryPlayerView;
        }
    }

    public final void setListener(ComposerButtonView composerButton) {
        // Unlike the other views, the composer button is kept as a strong reference.
        this.composerButton = composerButton;
    }

    public final void setSwipeListener(SwipeListener listener) {
        // The controller is created on first use; update then runs on it with the new listener,
        // and a null listener stores a null reference.
        if (swipeController == null) {
            swipeController = new SwipeController();
        }
        SwipeController controller = swipeController;
        controller.listenerRef = listener != null ? new WeakReference<>(listener) : null;
        SwipeController.update(controller);
    }

    public final void setSecondaryOverlayView(OverlayView view) {
        secondaryOverlayView = view != null ? new WeakReference<>(view) : null;
        OverlayController controller = overlayController;
        if (controller != null) {
            controller.setSecondaryView(secondaryOverlayView);
        }
    }

    public final void setPlayerView(VideoPlayerView view) {
        playerView = view != null ? new WeakReference<>(view) : null;
        VideoPlayback playback = this.playback;
        if (playback != null) {
            playback.playerViewRef = playerView;
        }
    }

    public final void setHeaderListener(HeaderListener listener) {
        headerListener = listener != null ? new WeakReference<>(listener) : null;
        HeaderHolder holder = headerHolder;
        if (holder != null) {
            holder.setListener(headerListener);
        }
    }

    public final void setSaveButtonView(View view) {
        // The save button view is stored weakly in headerListenerRef and is not forwarded to any
        // helper.
        headerListenerRef = view != null ? new WeakReference<>(view) : null;
    }

    public final void setTooltipView(CarouselTooltipView view) {
        tooltipView = view != null ? new WeakReference<>(view) : null;
        // tooltipAnimator exists only after showTooltip has run once; before that, showTooltip
        // reads tooltipView when it creates the animator.
        TooltipAnimator animator = tooltipAnimator;
        if (animator != null) {
            animator.tooltipViewRef = tooltipView;
        }
    }

    public final void setMuted(boolean muted) {
        // The one-argument form counts the change as made by the user.
        setMuted(muted, true);
    }

    public final void setMuted(boolean muted, boolean byUser) {
        // A call that repeats the current value does nothing. For example, with isMuted false,
        // setMuted(false, false) leaves mutedByUser as it was and sends no notification.
        if (muted != isMuted) {
            isMuted = muted;
            mutedByUser = byUser;
            notifyListeners(this, 5);
        }
    }

    public final void setFavorite(boolean favorite) {
        if (favorite != isFavorite) {
            isFavorite = favorite;
            notifyListeners(this, 3);
        }
    }

    public final void setSticky(boolean sticky) {
        // The new value is always stored, but listeners hear change 1 only on a real transition.
        boolean wasSticky = isSticky;
        isSticky = sticky;
        if (wasSticky != sticky) {
            notifyListeners(this, 1);
        }
    }

    public final void setHighlighted(boolean highlighted) {
        // Unlike the other setters, this notifies on every call, even when the value is unchanged.
        this.highlighted = highlighted;
        notifyListeners(this, 10);
    }

    public final void setDragging(boolean isDragging) {
        if (this.isDragging != isDragging) {
            this.isDragging = isDragging;
            notifyListeners(this, 8);
        }
    }

    public final void setPlaying(boolean isPlaying) {
        if (isPlaying != this.isPlaying) {
            this.isPlaying = isPlaying;
            notifyListeners(this, 2);
        }
    }

    @Override
    public final boolean hasPlaybackState() {
        // True once the playback state has left NONE or a mediaState object is attached.
        return playbackState != PlaybackState.NONE || mediaState != null;
    }

    public final void showOverlay(boolean visible, boolean animate) {
        // On first use the controller receives the stored views; the secondary view is passed only
        // when a primary reference exists, and later calls to setSecondaryOverlayView forward it
        // directly.
        if (overlayController == null) {
            overlayController = new OverlayController();
            WeakReference reference = overlayView;
            if (reference != null) {
                overlayController.setPrimaryView(reference);
                overlayController.setSecondaryView(secondaryOverlayView);
            }
        }
        overlayController.show(visible, animate, false);
    }

    public final void loadVideo(int videoId, String uri, VideoSource source) {
        // The playback object is created once and picks up any player view that was already set;
        // later calls only rebind it to the new source.
        if (this.playback == null) {
            this.playback = new VideoPlayback();
            WeakReference reference = playerView;
            if (reference != null) {
                this.playback.playerViewRef = reference;
            }
        }
        this.videoId = videoId;
        this.uri = uri;
        this.playback.bind(source);
    }

    public final void showTooltip(Context context) {
        // The animator is built once per state, with 3000 as its constructor argument, and adopts
        // a tooltip view that was stored earlier.
        if (tooltipAnimator == null) {
            tooltipAnimator = new TooltipAnimator(context, 3000);
            WeakReference reference = tooltipView;
            if (reference != null) {
                tooltipAnimator.tooltipViewRef = reference;
            }
        }
        TooltipAnimator animatorHolder = tooltipAnimator;
        TooltipAnimationState currentState = animatorHolder.state;
        TooltipAnimationState stopped = TooltipAnimationState.STOPPED;
        if (currentState != stopped) {
            ValueAnimator runningAnimator = animatorHolder.animator;
            if (runningAnimator != null) {
                // Listeners are removed before cancel, so cancelling the old fade does not reach
                // this animator's own update and end handlers, which are reused for the new run.
                runningAnimator.removeAllListeners();
                animatorHolder.animator.removeAllUpdateListeners();
                animatorHolder.animator.cancel();
                animatorHolder.state = stopped;
            }
        }
        // The tooltip enters VISIBLE_DELAY whether or not a view is attached; the fade below
        // starts in either case.
        animatorHolder.state = TooltipAnimationState.VISIBLE_DELAY;
        WeakReference reference = animatorHolder.tooltipViewRef;
        if (reference != null && reference.get() != null) {
            CarouselTooltipView tooltip = (CarouselTooltipView) animatorHolder.tooltipViewRef.get();
            if (tooltip.mediaState.visibilityState == IndicatorMode.TOOL_TIP) {
                // Only a view whose state is in TOOL_TIP mode is forced back to full opacity.
                tooltip.container.setAlpha(1.0F);
                // The bumping nux is offered once, and only while the last item is not selected.
                if (tooltip.nuxController != null && tooltip.mediaState.bumpingNuxEnabled
                        && tooltip.mediaState.pendingBumpingNux
                        && tooltip.mediaState.selectedPosition != tooltip.itemCount - 1) {
                    // The pending flag is cleared before the count and context checks, so a nux
                    // skipped here for a detached fragment or a reached limit is not tried again.
                    tooltip.mediaState.pendingBumpingNux = false;
                    CarouselNuxController nuxController = tooltip.nuxController;
                    TextView labelView = tooltip.labelView;
                    // The nux appears only while the fragment still has a context and the stored
                    // bumping-nux count is below the experiment's limit.
                    if (nuxController.fragment.getContext() != null
                            && UserPreferences.getInstance(nuxController.userSession).getCarouselBumpingNuxCount()
                            < ExperimentFlags.carouselBumpingNuxLimit.get().intValue()) {
                        NuxTooltips.show(labelView, nuxController.fragment.getListView(),
                                (StickyHeaderListView) nuxController.fragment.mView
                                .findViewById(info.greensoft.igplus.R.id.sticky_header_list), NuxType.CAROUSEL_BUMPING,
                                nuxController.nuxAnchor,
                                nuxController.fragment.getContext().getString(info.greensoft.igplus.R.string.carousel_bumping_nux_title),
                                500L);
                    }
                }
            }
        }
        // A new animator is built on every call, fading from 1.0 to 0.0 over the helper's duration
        // after its start delay.
        animatorHolder.animator = ValueAnimator.ofFloat(1.0F, 0.0F).setDuration(animatorHolder.duration);
        animatorHolder.animator.setStartDelay(animatorHolder.startDelay);
        ValueAnimator fadeAnimator = animatorHolder.animator;
        // The update and end listeners are created once per helper and attached to each new
        // animator.
        if (animatorHolder.updateListener == null) {
            animatorHolder.updateListener = new TooltipUpdateListener(animatorHolder);
        }
        fadeAnimator.addUpdateListener(animatorHolder.updateListener);
        ValueAnimator fadeAnimator1 = animatorHolder.animator;
        if (animatorHolder.animatorListener == null) {
            animatorHolder.animatorListener = new TooltipAnimatorListener(animatorHolder);
        }
        fadeAnimator1.addListener(animatorHolder.animatorListener);
        animatorHolder.animator.start();
    }

    public final void toggleMuted() {
        // Goes through the one-argument setMuted, so a toggle always counts as a user change.
        setMuted(!isMuted);
    }

    public final void clearOverlayView(OverlayView view) {
        WeakReference reference = overlayView;
        // The view is cleared only if it is still the one stored, so a view that was already
        // replaced leaves the newer binding intact; a reference whose referent is gone is not
        // cleared either.
        if (reference != null && reference.get() == view) {
            // Going through the setter also detaches the view from the overlay controller, if one
            // exists.
            setOverlayView(null);
        }
    }

    public final void setTooltipTarget(View view) {
        tooltipTarget = view != null ? new WeakReference<>(view) : null;
    }

    public final void clearTooltipTarget(View view) {
        WeakReference reference = tooltipTarget;
        // Only the matching view is dropped; no helper holds this reference, so clearing the field
        // is enough.
        if (reference != null && reference.get() == view) {
            tooltipTarget = null;
        }
    }

    public final void setIndicatorView(View view) {
        indicatorView = view != null ? new WeakReference<>(view) : null;
    }

    public final void clearIndicatorView(View view) {
        WeakReference reference = indicatorView;
        // The same identity check as the other clear methods, so a later binding survives a stale
        // unbind.
        if (reference != null && reference.get() == view) {
            indicatorView = null;
        }
    }

    public final void clearPlayerView(VideoPlayerView view) {
        WeakReference reference = playerView;
        if (reference != null && reference.get() == view) {
            // Using setPlayerView(null) also clears playback.playerViewRef when a playback exists.
            setPlayerView(null);
        }
    }
}
