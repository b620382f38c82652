/*
 * Drives the views of one sponsored item in a channel video viewer and keeps them in step with its
 * player, scroll position and toolbar chrome. The constructor finds and styles the views and
 * creates two springs, a loading spring and a skip spring, whose updates arrive in onSpringUpdate.
 * It also registers this object with the press helpers, the scrubber, the toolbar state manager
 * and the scroll tracker. bind attaches a ChannelMediaItem and position. Player callbacks then
 * update the scrubber, timer and play/pause icon, and measure stalls that fade in a dark overlay
 * and spinner. Scrubbing pauses the player through the fragment's controller, can show thumbnail
 * previews, and seeks and resumes on release.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.igtv.viewer.IGTVScrubberPreviewThumbnailView;
import com.dalnera.igtv.viewer.IGTVViewerFragment;
import com.dalnera.ui.simplevideolayout.SimpleVideoLayout;
import com.dalnera.ui.videothumbnail.ThumbView;

import info.greensoft.igplus.R;

public final class IgtvSponsoredOverlay implements ChannelItemHolder {
    /**
     * Progress and wall-clock time of the previous onVideoProgress call. A lastUpdateTime of 0
     * means there is no earlier sample, so the next call cannot count a stall. onPlayingChanged
     * resets both when playback starts.
     */
    public int lastProgress;
    public long lastUpdateTime;
    public ChannelMediaItem currentItem;
    private ViewerItemState itemState;
    private boolean isBuffering;
    private IGTVScrubberPreviewThumbnailView scrubberPreview;
    private boolean isPlaying;
    private int position;
    /**
     * Sum of wall-clock gaps between consecutive progress callbacks in which progress did not move
     * or buffering was reported. It is reset to 0 on any advance, on the first sample, or near the
     * end of the video.
     */
    private long stalledMillis;
    private Drawable verifiedIcon;
    /**
     * Scheduled by showSeekAffordance 600 ms ahead. It is cancelled by resetSkipIndicator and
     * before each new seek, so only the latest seek keeps one pending.
     */
    private final Runnable skipIndicatorResetRunnable = new SkipIndicatorResetRunnable(this);
    /**
     * Posted 200 ms after buffering begins. It is cancelled when playback starts or when
     * startLoadingBackground shows the background directly.
     */
    public final Runnable showLoadingRunnable = new ShowLoadingRunnable(this);
    public final Handler handler;
    /**
     * Its value is a stall time in milliseconds, not a fraction. updateLoadingViews maps 1000–1500
     * to the overlay alpha and 2000–2500 to the spinner alpha.
     */
    public final SheetAnimator loadingSpring;
    public final View itemView;
    public final LoadingBackgroundDrawable loadingBackground;
    public final int itemMargin;
    public final IGTVViewerFragment fragment;
    public final View header;
    public final View topGradient;
    private final IgImageView profilePicture;
    private final TextView username;
    private final TextView headerSubtitle;
    public final View profileContainer;
    private final ImageView loadingSpinner;
    /**
     * Its value runs around -1, 0 and 1 and sets the skip indicator's direction, alpha and scale.
     * The tension 30 and friction 6 config lets it bounce when clamping is off.
     */
    public final SheetAnimator skipSpring;
    private final View videoControlsContainer;
    private int scrubberHeight;
    private final SeekBar scrubber;
    private final TextView timer;
    private final ImageView pauseButton;
    private Drawable pauseDrawable;
    private Drawable playDrawable;
    private final SimpleVideoLayout videoLayout;
    private final View scrubberThumbnailContainer;
    private final int thumbnailPadding;
    private final View moreButton;
    private final ViewStub thumbnailPreviewStub;
    private final View contentButtonBar;
    private final View bottomControlBar;
    private final ImageView cubeRotationOverlay;
    public final View darkOverlay;
    public final ImageView skipIndicator;
    private final View seekForwardShadow;
    private final View seekBackwardShadow;
    public final TextView blockedBanner;
    public final int bannerHeight;

    public IgtvSponsoredOverlay(View view, IGTVViewerFragment iGTVViewerFragment) {

        Context context = view.getContext();

        // The handler runs on the main looper, so the delayed runnables touch views on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper());

        SheetAnimator spring = ViewerComponent.getInstance().createSpring();
        // With overshoot clamping on, the loading value stops at its target instead of swinging
        // past it.
        spring.overshootClamping = true;
        this.loadingSpring = spring.addListener(this);

        this.itemView = view;
        this.loadingBackground = new LoadingBackgroundDrawable(context);
        // The loading background is present from the start. onPlayingChanged removes it once
        // playback begins.
        this.itemView.setBackgroundDrawable(this.loadingBackground);

        Resources res = view.getResources();
        this.itemMargin = res.getDimensionPixelSize(R.dimen.channel_item_margin);

        Drawable drawable = DrawableTinter.getTinted(context, R.drawable.igtv_description, -1);

        new WrappedIconDrawable(drawable).setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        res.getDimensionPixelSize(R.dimen.channel_item_margin);
        this.fragment = iGTVViewerFragment;
        this.header = view.findViewById(R.id.header);
        this.topGradient = view.findViewById(R.id.top_gradient);
        this.profilePicture = (IgImageView) view.findViewById(R.id.profile_picture);
        this.username = (TextView) view.findViewById(R.id.username);

        this.username.setTypeface(TypefaceProvider.getBoldTypeface());
        this.headerSubtitle = (TextView) view.findViewById(R.id.header_subtitle);

        this.profileContainer = view.findViewById(R.id.profile_container);
        this.loadingSpinner = (ImageView) view.findViewById(R.id.loading_spinner);
        LoadingSpinnerDrawable spinner = LoadingSpinnerDrawable.createDefault(context);
        spinner.setProgress(1.0f);
        spinner.setRunning(true);
        spinner.setRingWidth(1.0f);
        this.loadingSpinner.setImageDrawable(spinner);

        this.skipSpring = ViewerComponent.getInstance().createSpring()
                .setSpringConfig(SpringConfig.fromTensionAndFriction(30.0d, 6.0d)).addListener(this);
        this.videoControlsContainer = view.findViewById(R.id.video_controls_container);
        this.scrubberHeight = res.getDimensionPixelSize(R.dimen.video_scrubber_height);
        this.scrubber = (SeekBar) view.findViewById(R.id.scrubber);

        int thumbSize = ViewUtils.dpToPx(context, 11);
        int thumbStroke = ViewUtils.dpToPx(context, 1);
        this.scrubber.setThumb(new CircleThumbDrawable(thumbSize, thumbSize, -1, thumbStroke));
        this.timer = (TextView) view.findViewById(R.id.timer);

        this.pauseButton = (ImageView) view.findViewById(R.id.pause_button);
        this.pauseDrawable = ColorResources.getDrawable(context, R.drawable.pause);
        this.playDrawable = ColorResources.getDrawable(context, R.drawable.play_icon);
        this.videoLayout = (SimpleVideoLayout) view.findViewById(R.id.video_container);
        this.scrubberThumbnailContainer = view.findViewById(R.id.scrubber_thumbnail_container);
        this.thumbnailPadding = Math.round(ViewUtils.dpToPx(context, 20));

        this.moreButton = view.findViewById(R.id.more_button);
        // The more button starts hidden but still gets its press setup below, so onViewTapped
        // handles it if it is shown later.
        this.moreButton.setVisibility(View.GONE);
        this.thumbnailPreviewStub = (ViewStub) view.findViewById(R.id.igtv_thumbnail_preview_stub);

        this.contentButtonBar = view.findViewById(R.id.content_button_bar);
        this.bottomControlBar = view.findViewById(R.id.bottom_control_bar_container);
        this.cubeRotationOverlay = (ImageView) view.findViewById(R.id.cube_rotation_overlay);

        this.darkOverlay = view.findViewById(R.id.dark_overlay);
        this.skipIndicator = (ImageView) view.findViewById(R.id.skip_indicator);
        this.seekForwardShadow = view.findViewById(R.id.seek_forward_shadow_affordance);
        this.seekBackwardShadow = view.findViewById(R.id.seek_backward_shadow_affordance);
        this.blockedBanner = (TextView) view.findViewById(R.id.blocked_banner);
        Drawable d = ColorResources.getDrawable(context, R.drawable.igtv_chevron_right);
        // ImageSpan draws the drawable within its bounds, so they are set to the intrinsic size
        // before the span is built.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        String text = res.getString(R.string.igtv_blocked_media) + "\u00a0\u00a0";
        // the chevron image replaces the last of the two trailing non-breaking spaces
        int start = text.length() - 1;
        // For a 7-character resource string the text has 9 characters, so the span covers [8, 9)
        // and one plain non-breaking space stays between the words and the chevron.
        int length = text.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Text typed next to the chevron does not join the image span.
        builder.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.blockedBanner.setText(builder);
        this.bannerHeight = res.getDimensionPixelSize(R.dimen.igtv_item_banner_height);
        int round = Math.round(ViewUtils.dpToPx(context, 36));
        this.header.addOnLayoutChangeListener(new HeaderLayoutChangeListener(this, round));
        // The context is cast to Activity because the toolbar and scroll singletons are looked up
        // per activity. A non-Activity context throws ClassCastException here.
        Activity activity = (Activity) view.getContext();
        // The more button, profile picture and pause button get the same press setup: they scale
        // to 0.95 while pressed and report to this holder, which routes the taps in onViewTapped.
        AvatarViewBuilder moreHelper = new AvatarViewBuilder(this.moreButton);
        moreHelper.pressedScale = 0.95f;
        moreHelper.animateOnPress = true;
        moreHelper.listener = this;
        moreHelper.attach();
        AvatarViewBuilder profileHelper = new AvatarViewBuilder(this.profilePicture);
        profileHelper.pressedScale = 0.95f;
        profileHelper.animateOnPress = true;
        profileHelper.listener = this;
        profileHelper.attach();
        // The username gets a plain click listener instead of the press helper, so it is not
        // handled by onViewTapped.
        this.username.setOnClickListener(new UsernameClickListener(this));
        AvatarViewBuilder pauseHelper = new AvatarViewBuilder(this.pauseButton);
        pauseHelper.pressedScale = 0.95f;
        pauseHelper.animateOnPress = true;
        pauseHelper.listener = this;
        pauseHelper.attach();
        this.scrubber.setOnSeekBarChangeListener(this);
        this.skipIndicator.setImageDrawable(DrawableTinter.getTintedWithColorRes(view.getContext(), R.drawable.fast_forward, R.color.white));

        // Applies the loading spring's starting value to the overlay and spinner before any
        // progress arrives.
        updateLoadingViews();

        // These two registrations let onControlsAlphaChanged and onBottomInsetChanged reach this
        // holder.
        ToolbarStateManager.getInstance(activity).addListener(this);

        ScrollProgressTracker.getInstance(activity).addListener(this);
    }

    /**
     * Cancels a pending reset and brings the skip spring back to 0. With immediate set the value
     * jumps and the indicator disappears now; otherwise the spring animates there. Clamping is
     * turned back on so the return cannot overshoot below 0, which onSpringUpdate would draw as
     * the indicator flipped to the other direction.
     */
    public final void resetSkipIndicator(boolean immediate) {
        this.handler.removeCallbacks(this.skipIndicatorResetRunnable);
        if (immediate) {
            SheetAnimator spring = this.skipSpring;
            spring.overshootClamping = true;
            spring.setCurrentValue(0.0d);
        } else {
            SheetAnimator spring = this.skipSpring;
            spring.overshootClamping = true;
            spring.setEndValue(0.0d);
        }
    }

    @Override
    public final void onAudioStateChanged(boolean audible, boolean userChanged) {
        // Requires bind to have run, since currentItem is null before the first bind.
        this.currentItem.audioState.update(audible, userChanged, false);
    }

    @Override
    public final void onVideoPaused(IgtvVideoPlayer player) {
        this.pauseButton.setImageDrawable(this.playDrawable);
    }

    /**
     * Shows the loading background at once and cancels the delayed showLoadingRunnable, since the
     * background is being shown now.
     */
    private void startLoadingBackground() {
        HandlerUtil.removeCallbacks(this.handler, this.showLoadingRunnable, 232085255);
        this.itemView.setBackgroundDrawable(this.loadingBackground);
        this.loadingBackground.start();
    }

    /**
     * Does nothing while the loading background is not enabled. While playing, the spring animates
     * toward f; while not playing, it jumps to f, so the overlay changes without easing.
     */
    public final void updateLoadingSpring(float f) {
        if (this.loadingBackground.enabled) {
            if (this.isPlaying) {
                this.loadingSpring.setEndValue(f);
            } else {
                this.loadingSpring.setCurrentValue(f);
            }
        }
    }

    @Override
    public final void onVideoPlaying(IgtvVideoPlayer player) {
        this.pauseButton.setImageDrawable(this.pauseDrawable);
    }

    /**
     * Kicks the skip spring with clamping off: the value is set to f (±1) with velocity 20·f so it
     * bounces. The shadow view flashes to alpha 1, then fades out over 300 ms after a 200 ms
     * delay. The reset is rescheduled 600 ms out, after the fade has ended at 200 + 300 = 500 ms.
     */
    private void showSeekAffordance(View view, float f) {
        SheetAnimator spring = this.skipSpring;
        spring.overshootClamping = false;
        spring.setCurrentValue(f).setVelocity(f * 20.0f);
        view.setAlpha(1.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(0.0f).setDuration(300L).setStartDelay(200L).withEndAction(new ShadowEndAction(this, view)).start();
        HandlerUtil.removeCallbacks(this.handler, this.skipIndicatorResetRunnable, -1756749702);
        HandlerUtil.postDelayed(this.handler, this.skipIndicatorResetRunnable, 600L, -1470512821);
    }

    @Override
    public final void onHashtagClicked(String hashtag, View view, ClickableSpan span) {
        this.fragment.onHashtagClicked(this, hashtag);
    }

    /**
     * INVISIBLE keeps the view's layout space, so hiding a faded view does not shift its
     * neighbours.
     */
    private static void updateVisibility(View view) {
        view.setVisibility(view.getAlpha() > 0.0f ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With a stall of 1250 ms the overlay alpha is 0.5 and the spinner's is 0. At 2250 ms the
     * overlay alpha is 1 and the spinner's is 0.5. The true flag holds both values within 0..1.
     */
    private void updateLoadingViews() {
        float overlayAlpha = ColorFactory.mapRange((float) this.loadingSpring.getCurrentValue(), 1000.0f, 1500.0f, 0.0f, 1.0f, true);
        this.darkOverlay.setAlpha(overlayAlpha);
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. The spinner instead goes GONE when it is
        // fully transparent.
        int visibility = overlayAlpha > 0.0f ? 0 : 4;
        this.darkOverlay.setVisibility(visibility);
        float spinnerAlpha = ColorFactory.mapRange((float) this.loadingSpring.getCurrentValue(), 2000.0f, 2500.0f, 0.0f, 1.0f, true);
        this.loadingSpinner.setAlpha(spinnerAlpha);
        this.loadingSpinner.setVisibility(spinnerAlpha > 0.0f ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onVideoPrepared(IgtvVideoPlayer player) {
        // The preview exists only after a first scrub has inflated it, hence the null checks
        // before its ThumbView is released.
        IGTVScrubberPreviewThumbnailView preview = this.scrubberPreview;
        if (preview != null) {
            ThumbView thumbView = preview.thumbView;
            if (thumbView != null) {
                ThumbView.release(thumbView);
            }
        }
    }

    @Override
    public final void onPlayingChanged(boolean playing) {
        // Acts only on a real change. When play starts, the stall samples are cleared and the
        // loading background is removed. When play stops, the background is shown at once, unless
        // buffering is under way; in that case onBufferingChanged has already scheduled the
        // delayed show.
        if (this.isPlaying != playing) {
            this.isPlaying = playing;
            if (playing) {
                this.lastUpdateTime = 0L;
                this.lastProgress = 0;
                HandlerUtil.removeCallbacks(this.handler, this.showLoadingRunnable, -664193668);
                this.itemView.setBackgroundDrawable(null);
                this.loadingBackground.stop();
            } else if (!this.isBuffering) {
                startLoadingBackground();
            }
        }
    }

    @Override
    public final void onItemStateChanged(ViewerItemState state) {
        // States other than the three listed fall to default and keep whatever layer type was set
        // last.
        if (this.itemState != state) {
            this.itemState = state;
            // A hardware layer is used only while the item moves onscreen so the
            // animation is cheap. Idle states drop back to no layer, which frees the layer memory.
            switch (this.itemState) {
                case IDLE_OFFSCREEN:
                case IDLE_ONSCREEN:
                    this.header.setLayerType(View.LAYER_TYPE_NONE, null);
                    this.bottomControlBar.setLayerType(View.LAYER_TYPE_NONE, null);
                    this.topGradient.setLayerType(View.LAYER_TYPE_NONE, null);
                    this.cubeRotationOverlay.setLayerType(View.LAYER_TYPE_NONE, null);
                    this.videoControlsContainer.setLayerType(View.LAYER_TYPE_NONE, null);
                    break;
                case TRANSITIONING_ONSCREEN:
                    this.header.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    this.bottomControlBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    this.topGradient.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    this.cubeRotationOverlay.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    this.videoControlsContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onMentionClicked(String username, View view, ClickableSpan span) {
        this.fragment.onMentionClicked(this, username);
    }

    @Override
    public final void onVideoProgress(IgtvVideoPlayer player, int progressMs, int durationMs, boolean waitingForBuffering) {
        // While the item slides onscreen, the scrubber, timer and icon are left alone, but stall
        // tracking below still runs.
        if (this.itemState != ViewerItemState.TRANSITIONING_ONSCREEN) {
            this.scrubber.setProgress(progressMs);
            this.scrubber.setMax(durationMs);
            // The timer shows the remaining time: a duration of 60000 with progress 15000 formats
            // 45000 ms.
            this.timer.setText(DurationFormatter.format(durationMs - progressMs));
            this.pauseButton.setImageDrawable(this.pauseDrawable);
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Being within 100 ms of the end counts as finished, so the halt at the end is not taken
        // for a stall. For example, duration 30000 and progress 29950 gives isAtEnd.
        boolean isAtEnd = Math.abs(durationMs - progressMs) <= 100;

        // accumulate the time during which playback does not advance
        if (!isAtEnd && this.lastUpdateTime > 0L && (progressMs - this.lastProgress == 0 || waitingForBuffering)) {
            this.stalledMillis += currentTimeMillis - this.lastUpdateTime;
        } else {
            this.stalledMillis = 0L;
        }
        this.lastUpdateTime = currentTimeMillis;
        this.lastProgress = progressMs;
        // Stalls under 1000 ms pass 0, so brief hiccups leave the overlay hidden. A 1300 ms stall
        // passes 1300, which updateLoadingViews turns into an overlay alpha of 0.6.
        long j = this.stalledMillis;
        float floatTime;
        if (j < 1000L) {
            floatTime = 0.0f;
        } else {
            floatTime = (float) j;
        }
        updateLoadingSpring(floatTime);
    }

    @Override
    public final SimpleVideoLayout getVideoLayout() {
        return this.videoLayout;
    }

    @Override
    public final ImageView getCubeOverlay() {
        return this.cubeRotationOverlay;
    }

    /**
     * Runs each time the holder is given an item, including when it is reused. It resets the skip
     * indicator, then rebinds the text, badge, scrubber and timer from the item's saved
     * progressMs, and sets up the blocked banner.
     */
    @Override
    public final void bind(ChannelMediaItem channelItemModel, int i) {

        // The previous item is captured before currentItem is replaced, so that both can be passed
        // to ChannelComparator.compare.
        ChannelMediaItem channelItemModel2 = this.currentItem;

        resetSkipIndicator(false);
        this.currentItem = channelItemModel;
        this.position = i;

        ChannelComparator.compare(channelItemModel2, this.currentItem);
        this.username.setText(this.currentItem.getUsername());

        // The verified badge is loaded once, on the first verified item, and cached for later
        // binds.
        if (this.currentItem.isVerified() && this.verifiedIcon == null) {
            this.verifiedIcon = ColorResources.getDrawable(this.username.getContext(), R.drawable.verified_profile);
        }

        TextView textView = this.username;
        boolean verified = this.currentItem.isVerified();
        // The compound drawable is set on every bind, so a reused view drops the badge when the
        // new item is not verified.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, verified ? this.verifiedIcon : null, null);

        // When the item has no sponsor label, the default sponsored label resource is used
        // instead.
        if (this.currentItem.getSponsorLabel() != null) {
            this.headerSubtitle.setText(this.currentItem.getSponsorLabel());
        } else {
            this.headerSubtitle.setText(R.string.default_sponsored_label);
        }

        Media media = this.currentItem.getMedia();
        this.scrubber.setProgress(this.currentItem.progressMs);
        this.timer.setText(DurationFormatter.format(this.currentItem.getDuration() - this.currentItem.progressMs));
        this.profilePicture.setUrl(this.currentItem.getOwner().getProfilePicUrl());

        // Blocked media shows the banner and moves the header's top padding down by bannerHeight;
        // a margin of 16 and a banner of 40 give 56. The else branch undoes this only when the
        // banner is currently visible (0 is View.VISIBLE).
        if (media.isBlocked()) {
            this.blockedBanner.setVisibility(View.VISIBLE);
            this.blockedBanner.setOnClickListener(new BlockedBannerClickListener(this, media));
            this.header.setPadding(this.itemMargin, this.bannerHeight + this.itemMargin, this.itemMargin, this.header.getPaddingBottom());
        } else if (this.blockedBanner.getVisibility() == 0) {
            this.blockedBanner.setVisibility(View.GONE);
            this.blockedBanner.setOnClickListener(null);

            this.header.setPadding(this.itemMargin, this.itemMargin, this.itemMargin, this.header.getPaddingBottom());
        }

        IGTVViewerFragment.enableChromeRevealGesture(this.fragment);
    }

    @Override
    public final void onBufferingChanged(boolean buffering) {
        // Acts only on a real change. When buffering starts, the delayed loading show is re-posted
        // 200 ms out after any earlier one is cancelled, so only one stays pending. When buffering
        // ends, loading is shown at once only if the video is not playing.
        if (this.isBuffering != buffering) {
            this.isBuffering = buffering;
            if (buffering) {
                HandlerUtil.removeCallbacks(this.handler, this.showLoadingRunnable, 1998765990);
                HandlerUtil.postDelayed(this.handler, this.showLoadingRunnable, 200L, -1640607474);
            } else if (!this.isPlaying) {
                startLoadingBackground();
            }
        }
    }

    @Override
    public final void onUrlClicked(String url) {
        this.fragment.onUrlClicked(this, url);
    }

    @Override
    public final ChannelMediaItem getCurrentItem() {
        return this.currentItem;
    }

    @Override
    public final boolean onViewTapped(View view) {
        // Returns true for the three views given the press setup in the constructor. Any other
        // view returns false.
        if (view == this.moreButton) {
            this.fragment.showMoreOptions(this);
            return true;
        }
        if (view == this.pauseButton) {
            this.fragment.togglePlayback(this);
            return true;
        }
        if (view == this.profilePicture) {
            this.fragment.openProfile(this, this.currentItem.getOwner());
            return true;
        }
        return false;
    }

    /**
     * headerAlpha drives the header and top gradient, bottomBarAlpha the bottom bar, and
     * controlsAlpha the video controls. Each view's visibility follows its new alpha.
     */
    @Override
    public final void onControlsAlphaChanged(ToolbarStateManager manager, float headerAlpha, float bottomBarAlpha, float controlsAlpha) {
        this.topGradient.setAlpha(headerAlpha);
        this.header.setAlpha(headerAlpha);
        this.bottomControlBar.setAlpha(bottomBarAlpha);
        this.videoControlsContainer.setAlpha(controlsAlpha);
        IgtvSponsoredOverlay.updateVisibility(this.topGradient);
        IgtvSponsoredOverlay.updateVisibility(this.header);
        IgtvSponsoredOverlay.updateVisibility(this.bottomControlBar);
        IgtvSponsoredOverlay.updateVisibility(this.videoControlsContainer);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public final void onSeekBackward() {
        // The -1 value makes onSpringUpdate rotate the skip indicator by 180°, so it points
        // backward.
        showSeekAffordance(this.seekBackwardShadow, -1.0f);
    }

    @Override
    public final void onSeekForward() {
        showSeekAffordance(this.seekForwardShadow, 1.0f);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags feed the thumbnail loader, and only once a preview exists. setProgress
        // calls from onVideoProgress and bind arrive with fromUser false and are ignored.
        IGTVScrubberPreviewThumbnailView preview = this.scrubberPreview;
        if (preview != null && fromUser) {
            int max = seekBar.getMax();
            ThumbView thumbView = preview.thumbView;
            if (thumbView != null) {
                ThumbnailProgressListener loader = thumbView.progressListener;
                if (loader != null) {
                    loader.onProgress(progress, max);
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The thumbnail preview needs both media with scrubber thumbnails and the experiment flag
        // on. The stub is inflated on the first such scrub and reused afterwards.
        if (this.currentItem.getMedia().hasScrubberThumbnails() && ComposerExperiments.IGTV_SCRUBBER_THUMBNAILS.get()) {
            if (this.scrubberPreview == null) {
                this.scrubberPreview = (IGTVScrubberPreviewThumbnailView) this.thumbnailPreviewStub.inflate();
            }
            IGTVScrubberPreviewThumbnailView preview = this.scrubberPreview;
            VideoThumbnailInfo sprite = this.currentItem.getMedia().getThumbnailInfo();

            ThumbView thumbView = preview.thumbView;
            if (thumbView != null) {
                thumbView.setThumbnailInfo(sprite);
                preview.thumbView.setScrubberThumbnailCallback(preview);
            }

            IGTVScrubberPreviewThumbnailView shownPreview = this.scrubberPreview;
            if (shownPreview != null) {
                shownPreview.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE keeps the bar's space while the preview is shown.
            this.contentButtonBar.setVisibility(View.INVISIBLE);
        }

        // The chrome is hidden with the begin-scrubbing reason before the player is paused.
        ToolbarStateManager manager = ToolbarStateManager.getInstance((Activity) seekBar.getContext());
        manager.pendingReason = ChromeTransitionReason.HIDE_BEGIN_SCRUBBING;
        ToolbarStateManager.setControlsHidden(manager, true, 0.0f);

        // The player is looked up by this holder and is null when no player is attached to it.
        IgtvVideoPlayer player = (IgtvVideoPlayer) this.fragment.mVideoPlayerController.playersByHolder.get(this);
        if (player != null) {
            player.pause("seek");
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        IGTVScrubberPreviewThumbnailView preview = this.scrubberPreview;
        if (preview != null) {
            preview.setVisibility(View.GONE);
            ThumbView thumbView = this.scrubberPreview.thumbView;
            if (thumbView != null) {
                thumbView.requestGeneration++;
            }

            this.contentButtonBar.setVisibility(View.VISIBLE);
        }

        // The chrome comes back with the end-scrubbing reason before the seek.
        ToolbarStateManager.getInstance((Activity) seekBar.getContext()).reveal(ChromeTransitionReason.REVEAL_END_SCRUBBING);
        IGTVViewerFragment iGTVViewerFragment = this.fragment;
        int progress = seekBar.getProgress();
        IGTVViewerFragment.VideoPlayerController controller = iGTVViewerFragment.mVideoPlayerController;
        IgtvVideoPlayer player = (IgtvVideoPlayer) controller.playersByHolder.get(this);
        if (player != null) {
            // Playback resumes after the seek unless the current item was paused by the user, so a
            // scrub does not override an explicit pause.
            player.seekTo(progress, true);
            if (this == null || this.getCurrentItem() == null || !this.getCurrentItem().userPaused) {
                IgtvVideoPlayerController.resume(controller, this, "resume");
            }
        }
    }

    @Override
    public final void onSpringUpdate(SheetAnimator spring) {
        if (spring == this.loadingSpring) {
            updateLoadingViews();
        } else if (spring == this.skipSpring) {
            // A value of -0.5 gives rotation 180°, alpha 0.5 and scale 0.9. When the unclamped
            // spring overshoots past 1, alpha stays at 1 but the scale grows past 1, because that
            // mapping is unclamped.
            float value = (float) this.skipSpring.getCurrentValue();
            this.skipIndicator.setRotation(value < 0.0f ? 180.0f : 0.0f);
            float alpha = ColorFactory.mapRange(Math.abs(value), 0.0f, 1.0f, 0.0f, 1.0f, true);
            this.skipIndicator.setAlpha(alpha);
            float scale = ColorFactory.mapRangeUnclamped(Math.abs(value), 0.0f, 1.0f, 0.8f, 1.0f);
            this.skipIndicator.setScaleX(scale);
            this.skipIndicator.setScaleY(scale);
            ImageView indicator = this.skipIndicator;
            indicator.setVisibility(indicator.getAlpha() > 0.0f ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final ChannelItemType getPlacement() {
        return ChannelItemType.SPONSORED;
    }

    @Override
    public final void onBottomInsetChanged(ScrollProgressTracker controller, int i) {
        // The bottom inset i is added under each bar. A scrubber height of 24 and an inset of 48
        // give the bottom bar 72 px of bottom padding, and the thumbnail container 72 px plus
        // thumbnailPadding.
        this.bottomControlBar.setPadding(0, 0, 0, this.scrubberHeight + i);
        this.videoControlsContainer.setPadding(0, 0, 0, i);
        View container = this.scrubberThumbnailContainer;
        int padding = this.thumbnailPadding;
        container.setPadding(padding, 0, padding, this.scrubberHeight + i + padding);
        View headerView = this.header;
        // The header keeps its left, top and right padding; only its bottom padding becomes the
        // inset.
        headerView.setPadding(headerView.getPaddingLeft(), this.header.getPaddingTop(), this.header.getPaddingRight(), i);
    }

    /**
     * This and the callbacks below are required by the listener interfaces and do nothing here.
     */
    @Override
    public final void onVideoCompleted(IgtvVideoPlayer player) {
    }

    @Override
    public final void onVideoLooped(IgtvVideoPlayer player) {
    }

    @Override
    public final void onViewPressed(View view) {
    }

    @Override
    public final void onControlsAlphaSettled(ToolbarStateManager manager, float headerAlpha, float bottomBarAlpha, float controlsAlpha) {
    }

    @Override
    public final void onSelectedChanged(boolean selected) {
    }

    @Override
    public final void onSpringAtRest(SheetAnimator spring) {
    }

    @Override
    public final void onSpringActivate(SheetAnimator spring) {
    }

    @Override
    public final void onSpringEndStateChange(SheetAnimator spring) {
    }
}
