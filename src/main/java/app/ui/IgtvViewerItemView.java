/*
 * Binds one IGTV channel item onto a prebuilt page view and keeps that page's header, caption,
 * scrubber, like button and loading visuals in step with callbacks from the player, toolbar state
 * manager, scroll tracker, slide gestures and springs. The constructor looks up the child views
 * and points click, seek-bar, drawable and spring listeners back at this object. After that, bind
 * fills the text, counts, timestamp, progress and like state from the item. Two springs hold
 * shared visual state: fadeSpring turns stall time measured in onPlaybackProgress into
 * dark-overlay and spinner alpha, and chevronSpring drives the skip indicator after a seek flash.
 * The focus and overlay flags together decide whether the loading background drawable shows, and a
 * main-looper handler runs the delayed background and hide runnables.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;

import java.lang.ref.WeakReference;

import info.greensoft.igplus.R;

/**
 * One IGTV viewer page: binds a ChannelMediaItem to its header, caption, scrubber and like controls, and
 * reacts to playback, chrome, slide and spring callbacks. It registers itself with the data
 * source, toolbar state manager and scroll tracker in the constructor and nothing here removes
 * those registrations.
 */
public final class IgtvViewerItemView
        implements
        IgtvVideoItem,
        Drawable.Callback,
        IgtvItemCallbacks {

    private final View contentButtonBar;
    private final View bottomControlBar;
    /**
     * Installed as the root background in the constructor. onFocusChanged removes it while the
     * page is focused, and restoreBackground reinstalls and restarts it once the page is neither
     * focused nor under an active overlay.
     */
    public final LoadingBackgroundDrawable backgroundDrawable;
    public final View rootView;
    private final Drawable descriptionBackground;
    private final View descriptionContainer;
    private final TextView descriptionView;
    /**
     * Drawn inside the title text through a ChevronSpan. Its callback is this object, so its
     * invalidate and schedule requests are forwarded to titleView.
     */
    public final ChevronDrawable chevronDrawable;
    public final View headerView;
    private final IgImageView profilePicture;
    private final TextView usernameView;
    public final TextView titleView;
    /**
     * Loaded the first time a verified item is bound and reused on later binds, so rebinding does
     * not load it again.
     */
    private Drawable verifiedBadge;
    public final IGTVViewerFragment igtvFragment;
    private final UserSession session;
    /**
     * Stays null until the first scrub with preview thumbnails inflates thumbnailPreviewStub.
     * Later scrubs reuse the same view.
     */
    private IGTVScrubberPreviewThumbnailView thumbnailView;
    private final ImageView cubeRotationOverlay;
    private final View socialContextContainer;
    public final View metaDataView;
    private final TextView timestampView;
    private final TextView viewCountView;
    private final TextView viewCountSeparator;
    private final TextView commentCountView;
    /**
     * Wall-clock time of the previous progress sample. Zero means there is no previous sample, so
     * the first sample after focus gain adds no stall time.
     */
    public long lastUpdateTime;
    /**
     * Progress of the previous sample, compared with the next one to tell whether playback
     * advanced.
     */
    public int lastProgress;
    /**
     * Milliseconds during which progress stood still or buffering was reported. Any advancing
     * sample, or one within 100 ms of the end, resets it to zero.
     */
    private long accumulatedTime;
    /**
     * One color shared by mentions, hashtags and URLs in the caption.
     */
    private final int captionColor;
    private final View commentButton;
    private final View moreButton;
    private final IgBouncyUfiButtonImageView likeButton;
    private final View directShareButton;
    public final ImageView bigHeartView;
    private final SimpleVideoLayout videoContainer;
    private final View scrubberThumbnailContainer;
    private final int scrubberThumbnailPadding;
    private final ViewStub thumbnailPreviewStub;
    /**
     * True while an overlay covers the page. Together with isActive it decides whether the loading
     * background is restored.
     */
    private boolean overlayActive;
    /**
     * Focus flag set by onFocusChanged. It also makes setFadeProgress snap instead of animate.
     */
    private boolean isActive;
    public final View topGradient;
    private final View controlsContainer;
    private final ImageView loadingSpinner;
    /**
     * Its value is stall time in milliseconds. Between 1000 and 1500 it fades in the dark overlay,
     * and between 2000 and 2500 it fades in the loading spinner.
     */
    private final Spring fadeSpring;
    private final TextView timerView;
    private final SeekBar scrubber;
    private final TextView browseButton;
    private final ImageView pauseButton;
    private final View seekBackwardShadow;
    public final ImageView skipIndicator;
    private final View seekForwardShadow;
    /**
     * Bound to the main looper, so posted runnables always run on the UI thread.
     */
    public final Handler handler;
    /**
     * Null until the first bind. Methods that read its media or like controller assume bind has
     * run.
     */
    public ChannelMediaItem item;
    /**
     * Slide progress clamped to 0..1. The dark overlay takes the larger of this value and the
     * fade-driven alpha.
     */
    private float darkOverlayAlpha;
    private Drawable pauseDrawable;
    private Drawable playDrawable;
    public final TextView blockedBanner;
    /**
     * Added to the header's top padding while the blocked banner is visible.
     */
    public final int blockedBannerHeight;
    private final View darkOverlay;
    public final int itemMargin;
    /**
     * Last state applied in onStateChanged. A repeated equal state is ignored.
     */
    private ViewerItemState visualState;
    /**
     * Bottom padding reserved for the scrubber in onBottomInsetChanged.
     */
    private int scrubberHeight;
    private int position;
    /**
     * Reposted by flashShadow and cancelled by setChevronExpanded.
     */
    private final Runnable hideControlsRunnable = new HideControlsRunnable(this);
    /**
     * Posted 200 ms after an overlay becomes active. restoreBackground and focus gain cancel it.
     */
    public final Runnable backgroundRunnable = new BackgroundRunnable(this);
    /**
     * Held strongly here because bind hands the like controller only a weak reference to it.
     */
    private final ViewerListener viewerListener = new ItemViewerListener(this);
    /**
     * Drives skipIndicator: the sign picks the direction and the magnitude sets alpha and scale.
     * flashShadow kicks it, and setChevronExpanded brings it back to zero.
     */
    public final Spring chevronSpring;

    /**
     * The root view's context must be an Activity, because it is cast to one for the toolbar and
     * scroll tracker singletons. This object registers with the data source and both singletons at
     * the end, so callbacks can arrive as soon as construction finishes.
     */
    public IgtvViewerItemView(View rootView, UserSession session, final IGTVViewerFragment igtvFragment, ViewerItemDataSource fragmentDataSource) {
        Context context = rootView.getContext();

        this.handler = new Handler(Looper.getMainLooper());

        // Clamping keeps the fade value from swinging past its target. addListener returns the
        // spring, so the chained result is stored and updates reach onSpringUpdate.
        Spring spring = SpringSystem.getInstance().createSpring();
        spring.overshootClamping = true;
        this.fadeSpring = spring.addListener(this);
        this.rootView = rootView;
        backgroundDrawable = new LoadingBackgroundDrawable(context);
        this.rootView.setBackgroundDrawable(backgroundDrawable);
        Resources res = rootView.getResources();
        itemMargin = res.getDimensionPixelSize(R.dimen.channel_item_margin);
        Drawable d = ColorStateListHelper.getTintedDrawable(context, R.drawable.igtv_description, Color.WHITE);
        chevronDrawable = new ChevronDrawable(d);
        // The span draws this drawable itself, so its bounds must be set from the intrinsic size
        // before the first draw.
        chevronDrawable.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        res.getDimensionPixelSize(R.dimen.channel_item_margin);
        captionColor = ColorResolver.getColor(context, R.color.white_70_transparent);

        this.igtvFragment = igtvFragment;
        this.session = session;
        this.headerView = rootView.findViewById(R.id.header);
        this.topGradient = rootView.findViewById(R.id.top_gradient);
        this.profilePicture = (IgImageView) rootView.findViewById(R.id.profile_picture);
        this.usernameView = (TextView) rootView.findViewById(R.id.username);
        usernameView.setTypeface(FontProvider.getSemiBoldTypeface());
        this.titleView = (TextView) rootView.findViewById(R.id.video_title);
        this.metaDataView = rootView.findViewById(R.id.video_meta_data);
        this.timestampView = (TextView) rootView.findViewById(R.id.video_timestamp);
        this.loadingSpinner = (ImageView) rootView.findViewById(R.id.loading_spinner);
        // A full ring that spins all the time. Its visibility is controlled only through alpha in
        // updateLoadingSpinner.
        LoadingSpinnerDrawable loadingDrawable = LoadingSpinnerDrawable.createDefault(context);
        loadingDrawable.setProgress(1.0f);
        loadingDrawable.setRunning(true);
        loadingDrawable.setRingWidth(1.0f);
        loadingSpinner.setImageDrawable(loadingDrawable);
        // A loose spring with tension 30 and friction 6, so the skip indicator bounces.
        // flashShadow turns clamping off to allow overshoot, and setChevronExpanded turns it back
        // on.
        chevronSpring = SpringSystem.getInstance().createSpring().setConfig(SpringConfig.fromTensionAndFriction(30.0d, 6.0d)).addListener(this);
        this.viewCountView = (TextView) rootView.findViewById(R.id.view_count);
        viewCountView.setTypeface(FontProvider.getSemiBoldTypeface());
        this.viewCountSeparator = (TextView) rootView.findViewById(R.id.view_count_separator);
        viewCountSeparator.setTypeface(FontProvider.getSemiBoldTypeface());
        this.commentCountView = (TextView) rootView.findViewById(R.id.comment_count);
        commentCountView.setTypeface(FontProvider.getSemiBoldTypeface());
        this.controlsContainer = rootView.findViewById(R.id.video_controls_container);
        scrubberHeight = res.getDimensionPixelSize(R.dimen.video_scrubber_height);
        this.scrubber = (SeekBar) rootView.findViewById(R.id.scrubber);
        // An 11 dp circular scrubber thumb with a 1 dp stroke.
        int thumbSize = ViewUtils.dpToPx(context, 11);
        int thumbStrokeWidth = ViewUtils.dpToPx(context, 1);
        CircleThumbDrawable drawable = new CircleThumbDrawable(thumbSize, thumbSize, -1, thumbStrokeWidth);
        scrubber.setThumb(drawable);
        this.timerView = (TextView) rootView.findViewById(R.id.timer);
        this.pauseButton = (ImageView) rootView.findViewById(R.id.pause_button);
        pauseDrawable = ColorResolver.getDrawable(context, R.drawable.pause);
        playDrawable = ColorResolver.getDrawable(context, R.drawable.play_icon);
        this.videoContainer = (SimpleVideoLayout) rootView.findViewById(R.id.video_container);
        this.scrubberThumbnailContainer = rootView.findViewById(R.id.scrubber_thumbnail_container);
        // Side padding for the preview container. It is also added to the bottom padding in
        // onBottomInsetChanged.
        scrubberThumbnailPadding = Math.round(ViewUtils.dpToPx(context, 20));
        this.browseButton = (TextView) rootView.findViewById(R.id.browse_button);
        browseButton.setTypeface(FontProvider.getSemiBoldTypeface());

        Drawable chevronDrawable = ColorStateListHelper.getColorResTintedDrawable(context, R.drawable.igtv_browse_chevron, R.color.white);
        browseButton.setCompoundDrawablesWithIntrinsicBounds(chevronDrawable, null, null, null);
        this.bigHeartView = (ImageView) rootView.findViewById(R.id.big_heart);
        this.commentButton = rootView.findViewById(R.id.comment_button);
        this.moreButton = rootView.findViewById(R.id.more_button);
        this.likeButton = (IgBouncyUfiButtonImageView) rootView.findViewById(R.id.like_button);
        this.directShareButton = rootView.findViewById(R.id.direct_share_button);
        this.thumbnailPreviewStub = ((ViewStub) rootView.findViewById(R.id.igtv_thumbnail_preview_stub));
        this.contentButtonBar = rootView.findViewById(R.id.content_button_bar);
        this.bottomControlBar = rootView.findViewById(R.id.bottom_control_bar_container);
        this.socialContextContainer = rootView.findViewById(R.id.social_context_container);
        this.cubeRotationOverlay = (ImageView) rootView.findViewById(R.id.cube_rotation_overlay);
        // Starts fully transparent. onSlideProgress raises its alpha to at most 80 of 255.
        Drawable descriptionBackground = new HeaderBackgroundDrawable(context,
                ViewUtils.dpToPx(context, 1), R.color.white, 48);
        descriptionBackground.setAlpha(0);
        this.descriptionBackground = descriptionBackground;
        this.descriptionContainer = rootView.findViewById(R.id.description_container);
        descriptionContainer.setBackground(descriptionBackground);
        this.descriptionView = (TextView) rootView.findViewById(R.id.video_description);
        this.darkOverlay = rootView.findViewById(R.id.dark_overlay);
        this.skipIndicator = (ImageView) rootView.findViewById(R.id.skip_indicator);
        this.seekForwardShadow = rootView.findViewById(R.id.seek_forward_shadow_affordance);
        this.seekBackwardShadow = rootView.findViewById(R.id.seek_backward_shadow_affordance);
        this.blockedBanner = (TextView) rootView.findViewById(R.id.blocked_banner);
        Drawable chevron = ColorResolver.getDrawable(context, R.drawable.igtv_chevron_right);
        chevron.setBounds(0, 0, chevron.getIntrinsicWidth(), chevron.getIntrinsicHeight());
        // Two non-breaking spaces are appended. The ImageSpan replaces only the last one with the
        // chevron, so the first one keeps a gap that cannot wrap away from the text.
        final String blockedMediaBanner =
                res.getString(R.string.igtv_blocked_media) +
                        "\u00a0\u00a0";
        // Spans the final character. For a 10-character string the text is 12 long and the chevron
        // covers index 11 up to 12.
        int spaceIndex = blockedMediaBanner.length() - 1;
        SpannableStringBuilder bannerText = new SpannableStringBuilder(blockedMediaBanner);
        int memeReplacement = blockedMediaBanner.length();
        ImageSpan header = new ImageSpan(chevron, DynamicDrawableSpan.ALIGN_BASELINE);
        bannerText.setSpan(header, spaceIndex, memeReplacement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        blockedBanner.setText(bannerText);
        blockedBannerHeight = res.getDimensionPixelSize(R.dimen.igtv_item_banner_height);

        // A 36 dp value handed to the header layout listener, which receives each header relayout.
        final int profilePicBottomPadding = Math.round(ViewUtils.dpToPx(context, 36));
        this.headerView.addOnLayoutChangeListener(new HeaderLayoutChangeListener(this, profilePicBottomPadding));

        Activity activity = (Activity) rootView.getContext();

        // Each of the six builders gives a 0.95 press scale with bounce and makes this object the
        // listener. onViewClicked compares the tapped view against exactly these six views.
        AvatarViewBuilder avatarViewBuilder = new AvatarViewBuilder(this.browseButton);
        avatarViewBuilder.pressedScale = 0.95f;
        avatarViewBuilder.bounceEnabled = true;
        avatarViewBuilder.listener = this;
        avatarViewBuilder.build();

        AvatarViewBuilder avatarViewBuilder2 = new AvatarViewBuilder(this.directShareButton);
        avatarViewBuilder2.pressedScale = 0.95f;
        avatarViewBuilder2.bounceEnabled = true;
        avatarViewBuilder2.listener = this;
        avatarViewBuilder2.build();

        AvatarViewBuilder avatarViewBuilder3 = new AvatarViewBuilder(this.moreButton);
        avatarViewBuilder3.pressedScale = 0.95f;
        avatarViewBuilder3.bounceEnabled = true;
        avatarViewBuilder3.listener = this;
        avatarViewBuilder3.build();

        AvatarViewBuilder avatarViewBuilder4 = new AvatarViewBuilder(this.commentButton);
        avatarViewBuilder4.pressedScale = 0.95f;
        avatarViewBuilder4.bounceEnabled = true;
        avatarViewBuilder4.listener = this;
        avatarViewBuilder4.build();

        AvatarViewBuilder avatarViewBuilder5 = new AvatarViewBuilder(this.profilePicture);
        avatarViewBuilder5.pressedScale = 0.95f;
        avatarViewBuilder5.bounceEnabled = true;
        avatarViewBuilder5.listener = this;
        avatarViewBuilder5.build();

        // Plain click listeners for the views that onViewClicked does not handle.
        this.usernameView.setOnClickListener(new UsernameClickListener(this));
        this.commentCountView.setOnClickListener(new CommentCountClickListener(this));
        this.viewCountView.setOnClickListener(new ViewCountClickListener(this));
        this.titleView.setOnClickListener(new TitleClickListener(this));
        this.likeButton.setOnClickListener(new LikeButtonClickListener(this));

        AvatarViewBuilder avatarViewBuilder6 = new AvatarViewBuilder(this.pauseButton);
        avatarViewBuilder6.pressedScale = 0.95f;
        avatarViewBuilder6.bounceEnabled = true;
        avatarViewBuilder6.listener = this;
        avatarViewBuilder6.build();

        // The scrubber reports to onStartTrackingTouch, onProgressChanged and onStopTrackingTouch
        // on this object.
        scrubber.setOnSeekBarChangeListener(this);
        skipIndicator.setImageDrawable(ColorStateListHelper.
                getColorResTintedDrawable(rootView.getContext(), R.drawable.fast_forward, R.color.white));

        // Applies the spring's starting value, so the overlay and spinner begin in a state that
        // matches it.
        updateLoadingSpinner();

        // None of these registrations is removed anywhere in this class.
        fragmentDataSource.addListener(this);
        ToolbarStateManager.getInstance(activity).addListener(this);
        ScrollProgressTracker.getInstance(activity).addListener(this);
    }

    @Override
    public final void bind(ChannelMediaItem mediaItem, int position) {
        // The previous item is kept so CommentPinHelper sees both the old and the new item.
        ChannelMediaItem previousMediaItem = this.item;
        // Cancels a pending hide and snaps chevronSpring to zero, so a skip indicator from the
        // previous item does not carry over.
        setChevronExpanded(false);
        this.item = mediaItem;
        this.position = position;

        CommentPinHelper.onItemChanged(previousMediaItem, this.item);
        // The browse button shows only when the fragment has no sourceChannel.
        this.browseButton.setVisibility(igtvFragment.sourceChannel == null ? View.VISIBLE : View.GONE);
        usernameView.setText(this.item.getUsername());
        if (this.item.isVerified()) {
            Context context = usernameView.getContext();
            Drawable localVerifiedBadge = this.verifiedBadge;
            if (localVerifiedBadge == null) {
                localVerifiedBadge = ColorResolver.getDrawable(context, R.drawable.verified_profile);
            }
            this.verifiedBadge = localVerifiedBadge;
        }

        // Set on every bind, so a view reused for an unverified item drops the badge.
        this.usernameView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.item.isVerified() ? this.verifiedBadge : null, null);

        if (TextUtils.isEmpty(this.item.getTitle())) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            // The chevron only appears when there is a description for it to expand.
            if (TextUtils.isEmpty(this.item.getDescription())) {
                this.titleView.setText(this.item.getTitle());
            } else {
                // A non-breaking space is appended as a slot for the chevron. For example "Trip"
                // becomes 5 characters and the span covers index 4 up to 5.
                String originalTitle = this.item.getTitle() + "\u00a0";
                int chevronSpanStart = originalTitle.length() - 1;
                int chevronSpanEnd = originalTitle.length();
                SpannableStringBuilder title = new SpannableStringBuilder(originalTitle);
                ChevronSpan chevronSpan = new ChevronSpan(this, chevronDrawable, 1,
                        ViewUtils.dpToPx(rootView.getContext(), 1));
                // Needed so that rotation changes on the chevron reach invalidateDrawable and
                // redraw titleView.
                chevronDrawable.setCallback(this);
                title.setSpan(chevronSpan, chevronSpanStart, chevronSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.titleView.setText(title);
            }
        }

        Media media = this.item.getMedia();
        Resources res = rootView.getResources();
        boolean isViewCountNotZero;
        // The view count can be null. Only positive counts are shown, which also keeps
        // formatViewCount from throwing on null or negative values.
        if (media.viewCount != null && media.viewCount.intValue() > 0) {
            isViewCountNotZero = true;
            String string = formatViewCount(res, media.viewCount);
            viewCountView.setText(string);
            viewCountView.setVisibility(View.VISIBLE);
        } else {
            viewCountView.setVisibility(View.GONE);
            isViewCountNotZero = false;
        }
        boolean isCommentCountNotZero;
        if (media.getCommentCount() > 0) {
            isCommentCountNotZero = true;
            String string = formatCommentCount(res, media.getCommentCount());
            commentCountView.setText(string);
            commentCountView.setVisibility(View.VISIBLE);
        } else {
            commentCountView.setVisibility(View.GONE);
            isCommentCountNotZero = false;
        }

        // The separator appears only when both counts are shown.
        viewCountSeparator.setVisibility(isCommentCountNotZero && isViewCountNotZero ? View.VISIBLE : View.GONE);
        TextView timestampTextView = timestampView;
        ChannelMediaItem localItem = this.item;
        Context context = rootView.getContext();
        long epochTime;
        switch (localItem.type) {
            case MEDIA:
                epochTime = localItem.media.getTakenAtSeconds();
                break;
            case PENDING_MEDIA:
                // Pending media that has no capture time yet uses the current time in seconds
                // instead.
                epochTime = localItem.pendingMedia.takenAtSeconds == 0L ?
                        System.currentTimeMillis() / 1000L :
                        localItem.pendingMedia.takenAtSeconds;
                break;
            default:
                // Only MEDIA and PENDING_MEDIA are handled. Any other type fails fast.
                throw new IllegalStateException("unexpected type: " + localItem.type);
        }
        timestampTextView.setText(DurationFormatter.formatTimeAgo(context, epochTime));

        scrubber.setProgress(this.item.progressMs);
        // The timer shows the time left. With a duration of 90000 ms and progress of 30000 ms it
        // formats 60000 ms.
        timerView.setText(DurationFormatter.formatDuration(this.item.getDurationMs() - this.item.progressMs));
        profilePicture.setUrl(this.item.getUser().getProfilePicUrl());

        IgBouncyUfiButtonImageView likeButton = this.likeButton;
        // The scale and alpha are reset because an earlier animation on this reused view may have
        // left them changed.
        likeButton.setScaleX(1.0f);
        likeButton.setScaleY(1.0f);
        likeButton.setAlpha(1.0f);
        ChannelMediaItem localItem2 = this.item;
        // The like controller holds the button only weakly, so it does not keep the view
        // reachable.
        WeakReference<IgBouncyUfiButtonImageView> likeButtonRef = new WeakReference<>(this.likeButton);
        localItem2.likeController.setLikeButton(likeButtonRef);
        // The initial selected state comes from the session's like record for this media.
        this.likeButton.setSelected(PostHelper.getInstance(session).isLiked(media));
        // The big heart is collapsed to scale 0 but left at full alpha, ready for the next like
        // animation.
        bigHeartView.setScaleX(0.0f);
        bigHeartView.setScaleY(0.0f);
        bigHeartView.setAlpha(1.0f);
        ChannelMediaItem localItem3 = this.item;
        WeakReference<ViewerListener> viewerListenerRef = new WeakReference<>(this.viewerListener);
        localItem3.likeController.addListener(viewerListenerRef);

        String caption = this.item.getDescription();
        // A null description clears the previous item's caption text.
        if (caption == null) {
            this.descriptionView.setText(null);
        } else {
            // Mentions, hashtags and URLs are all linkified in the muted caption color with bold
            // links. Their clicks come back to the span click methods at the end of this class.
            CaptionBuilder captionBuilder = new CaptionBuilder(new SpannableStringBuilder(caption));
            captionBuilder.linkifyMentions = true;
            captionBuilder.linkifyHashtags = true;
            captionBuilder.linkifyUrls = true;
            captionBuilder.mentionColor = this.captionColor;
            captionBuilder.hashtagColor = this.captionColor;
            captionBuilder.urlColor = this.captionColor;
            captionBuilder.boldLinks = true;
            captionBuilder.urlClickListener = this;
            SpannableStringBuilder formattedText = captionBuilder.setMentionClickListener(this).setHashtagClickListener(this).build();
            this.descriptionView.setText(formattedText);
            // A LinkMovementMethod is required for the clickable spans in the caption to receive
            // taps.
            this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (media.isBlocked()) { // is blocked media
            blockedBanner.setVisibility(View.VISIBLE);
            blockedBanner.setOnClickListener(new BlockedBannerClickListener(this, media));
            // Padding keeps the top margin plus the banner height, and the bottom keeps the inset
            // that onBottomInsetChanged set.
            this.headerView.setPadding(itemMargin, itemMargin + blockedBannerHeight, itemMargin, this.headerView.getPaddingBottom());
        } else if (blockedBanner.getVisibility() == View.VISIBLE) {
            blockedBanner.setVisibility(View.GONE);
            blockedBanner.setOnClickListener(null);
            headerView.setPadding(itemMargin, this.itemMargin, this.itemMargin, headerView.getPaddingBottom());
        }

        // Runs after all views are filled, so the fragment sees a fully bound page.
        IGTVViewerFragment.onItemBound(igtvFragment);
    }

    /**
     * Sends chevronSpring toward plus or minus one at 20 times that velocity, with clamping off so
     * it overshoots. The shadow shows at full alpha, waits 200 ms, fades over 300 ms, and then its
     * end action runs. The hide runnable is pushed back to 600 ms after every flash, so rapid
     * repeated seeks restart that delay.
     */
    private void flashShadow(View shadowRoot, float maxAlpha) {
        chevronSpring.overshootClamping = false;
        chevronSpring.setEndValue(maxAlpha).setVelocity(maxAlpha * 20.0f);
        shadowRoot.setAlpha(1.0f);
        shadowRoot.setVisibility(View.VISIBLE);

        final View seekShadow = shadowRoot;
        shadowRoot.animate().alpha(0.0f).
                setDuration(300L).setStartDelay(200L).withEndAction(new ShadowEndAction(this, seekShadow)).start();
        HandlerUtil.removeCallbacks(this.handler, this.hideControlsRunnable, -1094870817);
        HandlerUtil.postDelayed(this.handler, this.hideControlsRunnable, 600L, 149514893);
    }

    /**
     * INVISIBLE rather than GONE keeps the view's space in the layout while it is faded out.
     */
    private static void updateVisibilityByAlpha(View contentView) {
        contentView.setVisibility(contentView.getAlpha() > 0.0f ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The overlay is updated first because it reads the same spring. For example, a fade value of
     * 2250 maps the spinner to alpha 0.5, and a value below 2000 leaves it at 0 and GONE.
     */
    private void updateLoadingSpinner() {
        updateDarkOverlay();
        float spinnerAlpha = (float) this.fadeSpring.getCurrentValue();
        float spinnerAlpha2 = MathUtils.mapRange(spinnerAlpha, 2000.0f, 2500.0f, 0.0f, 1.0f, true);
        this.loadingSpinner.setAlpha(spinnerAlpha2);
        this.loadingSpinner.setVisibility(spinnerAlpha2 > 0.0f ? View.VISIBLE : View.GONE);
    }

    /**
     * For example, a fade value of 1250 gives 0.5. If slide progress has set darkOverlayAlpha to
     * 0.3, the overlay uses the larger value, 0.5.
     */
    private void updateDarkOverlay() {
        float fadeAlpha = (float) this.fadeSpring.getCurrentValue();
        float fadeAlphaClamped = MathUtils.mapRange(fadeAlpha, 1000.0f, 1500.0f, 0.0f, 1.0f, true);
        float newAlphaForOverlay = Math.max(this.darkOverlayAlpha, fadeAlphaClamped);
        this.darkOverlay.setAlpha(newAlphaForOverlay);
        this.darkOverlay.setVisibility(newAlphaForOverlay > 0.0f ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void setOverlayActive(boolean overlayActive) {
        if (this.overlayActive != overlayActive) {
            this.overlayActive = overlayActive;
            if (overlayActive) {
                HandlerUtil.removeCallbacks(this.handler, this.backgroundRunnable, -1531875228);
                HandlerUtil.postDelayed(this.handler, backgroundRunnable, 200L, 1080542459);
            } else if (!isActive) {
                restoreBackground();
            }
        }
    }

    /**
     * Does nothing unless the background drawable is enabled. While focused the spring jumps
     * straight to the value; otherwise it animates toward it.
     */
    public final void setFadeProgress(float progress) {
        if (!!backgroundDrawable.enabled) {
            if (isActive) fadeSpring.setCurrentValue(progress);
            else fadeSpring.setEndValue(progress);
        }
    }

    /**
     * The singular text is built first and replaced for any count other than one. For example, 1
     * gives the singular text with "1", while 0 and 1500 use the plural text with
     * NumberFormatter's output.
     */
    private static String formatCommentCount(Resources res, int commentCount) {
        String string = res.getString(R.string.comment_count_singular, String.valueOf(commentCount));
        if (commentCount != 1) {
            string = res.getString(R.string.comment_count_plural, NumberFormatter.formatCount(commentCount));
        }
        return string;
    }

    /**
     * Null or negative counts throw. Zero formats with the plural text.
     */
    private static String formatViewCount(Resources resources, Integer viewCount) {
        if (viewCount == null || viewCount.intValue() < 0) {
            throw new UnsupportedOperationException("Cannot format null view count");
        }
        String string = resources.getString(R.string.view_count_singular, String.valueOf(viewCount));
        if (viewCount.intValue() != 1) {
            string = resources.getString(R.string.view_count_plural, NumberFormatter.formatCount(viewCount));
        }
        return string;
    }

    @Override
    public final void onLikeToggled(boolean liked) {
        IGTVViewerFragment fragment = this.igtvFragment;
        Media media3 = IGTVViewerFragment.getCurrentItem(fragment).getMedia();

        boolean isAlreadyLiked = PostHelper.getInstance(fragment.userSession).isLiked(media3);
        MessageType messageToSend;
        MessageType localMessageType = isAlreadyLiked ? MessageType.LIKED : MessageType.NOT_LIKED;
        if (isAlreadyLiked && !liked) {
            messageToSend = MessageType.NOT_LIKED;
        } else {
            messageToSend = MessageType.LIKED;
        }

        this.updateLikeState(liked, true);
        LikeStatusUpdater.update(media3, localMessageType, messageToSend, fragment.userSession.getUserId());
        LikeRequestSender.send(fragment.getContext(), media3, messageToSend, LikeSource.BUTTON, fragment,
                null, fragment.userSession);

        IgtvViewerSession analyticsSession = fragment.analyticsSession;
        String mediaType = messageToSend == MessageType.LIKED ? "like" : "unlike";

        ItemAnalyticsEvent event = AnalyticsUploader.createMediaEvent(mediaType, media3, analyticsSession.analyticsModule);
        event.viewerSessionId = analyticsSession.viewerSessionId;
        AnalyticsUploader.log(event.build(), AnalyticsPriority.REGULAR);

        if (this.item != null && this.item.hasMedia()) {
            // The button shows selected when either the session already records a like or this
            // toggle asked for one.
            this.likeButton.setSelected(PostHelper.getInstance(session).isLiked(this.item.getMedia()) || liked);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar scrubber) {
        if (this.item.getMedia().hasScrubberThumbnails() && ExperimentFlags.IGTV_SCRUBBER_PREVIEW.getValue()) {
            if (this.thumbnailView == null) {
                this.thumbnailView = (IGTVScrubberPreviewThumbnailView) this.thumbnailPreviewStub.inflate();
            }

            IGTVScrubberPreviewThumbnailView localThumbnailView = this.thumbnailView;
            VideoThumbnailInfo videoThumbnailInfo = this.item.getMedia().getThumbnailInfo();
            ThumbView thumbView = localThumbnailView.thumbView;
            if (thumbView != null) {
                thumbView.setThumbnailInfo(videoThumbnailInfo);
                localThumbnailView.thumbView.setScrubberThumbnailCallback(localThumbnailView);
            }

            if (this.thumbnailView != null) {
                this.thumbnailView.setVisibility(View.VISIBLE);
            }
            this.contentButtonBar.setVisibility(View.INVISIBLE);
            this.socialContextContainer.setVisibility(View.INVISIBLE);
        }

        ToolbarStateManager toolbar = ToolbarStateManager.getInstance((Activity) scrubber.getContext());
        toolbar.pendingReason = ChromeTransitionReason.HIDE_BEGIN_SCRUBBING;
        ToolbarStateManager.hideChrome(toolbar, true, 0.0F);
        IgtvVideoPlayer videoPlayer = (IgtvVideoPlayer) this.igtvFragment.mVideoPlayerController.playersByItem.get(this);
        if (videoPlayer != null) {
            videoPlayer.pause("seek");
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar scrubber) {
        if (this.thumbnailView != null) {
            this.thumbnailView.setVisibility(View.GONE);
            ThumbView thumbView = this.thumbnailView.thumbView;
            if (thumbView != null) {
                thumbView.requestGeneration++;
            }
            this.contentButtonBar.setVisibility(View.VISIBLE);
            this.socialContextContainer.setVisibility(View.VISIBLE);
        }

        ToolbarStateManager.getInstance((Activity) scrubber.getContext()).revealChrome(ChromeTransitionReason.REVEAL_END_SCRUBBING);
        // The final scrubber position is read only after chrome is revealed, and it is used only
        // when a player exists for this item.
        int progress = scrubber.getProgress();
        IgtvVideoPlayerController videoController = this.igtvFragment.mVideoPlayerController;
        IgtvVideoPlayer videoPlayer = (IgtvVideoPlayer) videoController.playersByItem.get(this);
        if (videoPlayer != null) {
            videoPlayer.seekTo(progress, true);
            if (!(this != null && this.getItem() != null && this.getItem().userPaused)) {
                IgtvVideoPlayerController.resume(videoController, this, "resume");
            }
        }
    }

    @Override
    public final ItemEntryPoint getEntryPoint() {
        // Always ORGANIC for this view.
        return ItemEntryPoint.ORGANIC;
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public final ChannelMediaItem getItem() {
        return this.item;
    }

    @Override
    public final SimpleVideoLayout getVideoContainer() {
        return videoContainer;
    }

    @Override
    public final ImageView getCubeOverlay() {
        return cubeRotationOverlay;
    }

    @Override
    public final void updateLikeState(boolean liked, boolean showAnimation) {
        this.item.likeController.setLiked(liked, showAnimation, false);
    }

    @Override
    public final void setChevronRotated(boolean rotated) {
        int x = rotated ? 180 : 0;
        ChevronDrawable animated = this.chevronDrawable;
        this.chevronDrawable.rotationSpring.setEndValue(x);
        animated.invalidateSelf();
        descriptionContainer.scrollTo(0, 0);
    }

    /**
     * Both branches clamp the spring again after flashShadow unclamped it. Showing animates toward
     * zero, while hiding snaps to zero with no animation.
     */
    public final void setChevronExpanded(boolean visible) {
        // A hide that flashShadow posted through handler is cancelled.
        this.handler.removeCallbacks(this.hideControlsRunnable);
        if (visible) {
            this.chevronSpring.overshootClamping = true;
            this.chevronSpring.setEndValue(0.0d);
            return;
        }
        this.chevronSpring.overshootClamping = true;
        this.chevronSpring.setCurrentValue(0.0d);
    }

    @Override
    public final void onStateChanged(ViewerItemState screenState) {
        if (this.visualState != screenState) {
            this.visualState = screenState;
            switch (screenState) {
                case IDLE_OFFSCREEN:
                case IDLE_ONSCREEN:
                    this.headerView.setLayerType(View.LAYER_TYPE_NONE, null);
                    this.bottomControlBar.setLayerType(View.LAYER_TYPE_NONE, null);
                    this.topGradient.setLayerType(View.LAYER_TYPE_NONE, null);
                    this.cubeRotationOverlay.setLayerType(View.LAYER_TYPE_NONE, null);
                    this.controlsContainer.setLayerType(View.LAYER_TYPE_NONE, null);
                    break;
                case TRANSITIONING_ONSCREEN:
                    // LAYER_TYPE_HARDWARE is used during the onscreen transition. It
                    // falls through into the default case, which is harmless. Idle states return
                    // to LAYER_TYPE_NONE.
                    this.headerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    this.bottomControlBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    this.topGradient.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    this.cubeRotationOverlay.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    this.controlsContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                default:
                    break;
            }
        }
    }

    @Override
    public final boolean onViewClicked(View view) {
        if (view == this.browseButton) {
            IGTVViewerFragment fragment = this.igtvFragment;
            ItemAnalyticsEvent event = IgtvViewerSession.createEvent(fragment.analyticsSession, "igtv_playback_navigation");
            event.action = "tap_browse";
            AnalyticsUploader.log(event.build(), AnalyticsPriority.REGULAR);
            fragment.mTVGuideController.setVisible(true);
            return true;
        }
        if (view == this.directShareButton) {
            IGTVViewerFragment fragment = this.igtvFragment;
            // Gesture observers, chrome and playback are turned off before the share sheet opens.
            // The dismiss listener is given the fragment.
            Media media = IGTVViewerFragment.getCurrentItem(fragment).getMedia();
            fragment.mChromeRevealGestureObserver.enabled = false;
            fragment.mVideoSeekObserver.enabled = false;
            ToolbarStateManager.getInstance(fragment.getContext()).setChromeVisible(false);
            fragment.mVideoPlaybackStateManager.setPaused(true);
            DirectShareSheet shareSheet = PluginRegistry.instance.getDirectPlugin()
                    .createShareSheetBuilder(fragment.userSession, media.getMediaId(), ShareType.FELIX_SHARE, fragment).build();
            BottomSheetPresenter.from(fragment.getContext()).setDismissListener(new IgtvShareSheetDismissListener(fragment)).show(shareSheet);
            return true;
        }
        if (view == this.moreButton) {
            this.igtvFragment.showMoreOptions(this);
            return true;
        }
        if (view == this.commentButton) {
            IGTVViewerFragment fragment = this.igtvFragment;
            ToolbarStateManager.getInstance(fragment.getContext()).setChromeVisible(true);
            fragment.mModalDrawerController.showComments(getItem(), true);
            return true;
        }
        if (view == this.pauseButton) {
            this.igtvFragment.togglePlayback(this);
            return true;
        }
        if (view == this.profilePicture) {
            this.igtvFragment.openProfile(this, this.item.getUser());
            return true;
        }
        return false;
    }

    @Override
    public final void onSeekForwardStarted() {
        // The positive sign later leaves the skip indicator unrotated, pointing forward.
        this.flashShadow(this.seekForwardShadow, 1.0f);
    }

    @Override
    public final void onSeekBackwardStarted() {
        // The negative sign later rotates the skip indicator 180 degrees, pointing backward.
        this.flashShadow(this.seekBackwardShadow, -1.0f);
    }

    @Override
    public final void onPlaybackPrepared(IgtvVideoPlayer videoPlayer) {
    }

    @Override
    public final void showPlayIcon(IgtvVideoPlayer videoPlayer) {
        this.pauseButton.setImageDrawable(this.playDrawable);
    }

    @Override
    public final void showPauseIcon(IgtvVideoPlayer videoPlayer) {
        this.pauseButton.setImageDrawable(this.pauseDrawable);
    }

    @Override
    public final void onPlaybackEnded(IgtvVideoPlayer videoPlayer) {
    }

    @Override
    public final void onPlaybackProgress(IgtvVideoPlayer videoPlayer, int progressMs, int totalDurationMs, boolean waitingForBuffering) {
        if (this.visualState != ViewerItemState.TRANSITIONING_ONSCREEN) {
            this.scrubber.setProgress(progressMs);
            this.scrubber.setMax(totalDurationMs);
            this.timerView.setText(DurationFormatter.formatDuration(totalDurationMs - progressMs));
            this.pauseButton.setImageDrawable(this.pauseDrawable);
        }

        long currentTime = System.currentTimeMillis();
        // Progress within 100 ms of the total counts as the end, so a pause there does not build
        // up stall time.
        boolean reachedTheEnd = Math.abs(totalDurationMs - progressMs) <= 100;
        if (!reachedTheEnd && lastUpdateTime > 0L &&
                (progressMs - this.lastProgress == 0 || waitingForBuffering)) {
            accumulatedTime += currentTime - this.lastUpdateTime;
        } else {
            accumulatedTime = 0L;
        }

        this.lastUpdateTime = currentTime;
        this.lastProgress = progressMs;

        // Stalled playback only starts fading in the loading state after one second
        setFadeProgress(accumulatedTime < 1000L ? 0.0F : (float) accumulatedTime);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        IGTVScrubberPreviewThumbnailView localThumbnailView = this.thumbnailView;
        if (localThumbnailView != null && fromUser) {
            int max = seekBar.getMax();
            ThumbView thumbView = localThumbnailView.thumbView;
            if (thumbView != null) {
                ThumbnailProgressListener progressListener = thumbView.progressListener;
                if (progressListener != null) {
                    progressListener.onProgress(progress, max);
                }
            }
        }
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        if (spring == this.fadeSpring) {
            updateLoadingSpinner();
        } else if (spring == this.chevronSpring) {
            float currentPosition = (float) this.chevronSpring.getCurrentValue();
            skipIndicator.setRotation(currentPosition < 0.0f ? 180.0f : 0.0f);

            float alpha = MathUtils.mapRange(Math.abs(currentPosition), 0.0f,
                    1.0f, 0.0f, 1.0f, true);
            skipIndicator.setAlpha(alpha);

            float scale = MathUtils.interpolate(Math.abs(currentPosition),
                    0.0f, 1.0f, 0.8f, 1.0f);
            skipIndicator.setScaleX(scale);
            skipIndicator.setScaleY(scale);

            skipIndicator.setVisibility(
                    skipIndicator.getAlpha() > 0.0f ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
    }

    @Override
    public final void onSpringStart(Spring spring) {
    }

    @Override
    public final void onSpringEnd(Spring spring) {
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        if (drawable == this.chevronDrawable) {
            titleView.invalidate();
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        if (drawable == this.chevronDrawable) {
            // The drawable gives an absolute uptime, so it is converted to a delay from now.
            titleView.postDelayed(runnable, when - SystemClock.uptimeMillis());
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        if (drawable == this.chevronDrawable) {
            titleView.removeCallbacks(runnable);
        }
    }

    @Override
    public final void onVideoRendered(IgtvVideoPlayer videoPlayer) {
        IGTVScrubberPreviewThumbnailView localDarkOverlay = this.thumbnailView;
        if (localDarkOverlay != null) {
            ThumbView thumbView = localDarkOverlay.thumbView;
            if (thumbView != null) {
                ThumbView.release(thumbView);
            }
        }
    }

    @Override
    public final void onChromeReveal(ToolbarStateManager toolbarStateManager, float alpha1, float alpha2, float alpha3) {
        this.topGradient.setAlpha(alpha1);
        this.headerView.setAlpha(alpha1);
        this.bottomControlBar.setAlpha(alpha2);
        this.controlsContainer.setAlpha(alpha3);
        updateVisibilityByAlpha(this.topGradient);
        updateVisibilityByAlpha(this.headerView);
        updateVisibilityByAlpha(this.bottomControlBar);
        updateVisibilityByAlpha(this.controlsContainer);
    }

    @Override
    public final void onChromeHidden(ToolbarStateManager toolbarStateManager, float alpha1, float alpha2, float alpha3) {
    }

    /**
     * Cancels the delayed runnable first, so it cannot run after the background has been restored.
     */
    private void restoreBackground() {
        HandlerUtil.removeCallbacks(this.handler, this.backgroundRunnable, 312460651);
        this.rootView.setBackgroundDrawable(this.backgroundDrawable);
        this.backgroundDrawable.start();
    }

    @Override
    public final void onBottomInsetChanged(ScrollProgressTracker tracker, int bottomInset) {
        this.bottomControlBar.setPadding(0, 0, 0, this.scrubberHeight + bottomInset);
        this.controlsContainer.setPadding(0, 0, 0, bottomInset);
        this.descriptionContainer.setPadding(0, 0, 0, this.scrubberHeight);
        View thumbnailContainer = this.scrubberThumbnailContainer;
        int padding = this.scrubberThumbnailPadding;
        thumbnailContainer.setPadding(padding, 0, padding, this.scrubberHeight + bottomInset + padding);
        View header = this.headerView;
        header.setPadding(header.getPaddingLeft(), this.headerView.getPaddingTop(), this.headerView.getPaddingRight(), bottomInset);
    }

    @Override
    public final void onViewRecycled(View view) {
    }

    @Override
    public final void onFocusChanged(boolean focused) {
        if (this.isActive != focused) {
            this.isActive = focused;
            if (this.isActive) {
                this.lastUpdateTime = 0L;
                this.lastProgress = 0;
                HandlerUtil.removeCallbacks(this.handler, this.backgroundRunnable, 859796263);
                this.rootView.setBackgroundDrawable(null);
                this.backgroundDrawable.stop();
            } else if (!this.overlayActive) {
                this.restoreBackground();
            }
        }
    }

    @Override
    public final void onSlideProgress(float progress) {
        this.darkOverlayAlpha = MathUtils.clamp(progress, 0.0F, 1.0F);
        this.descriptionBackground.setAlpha((int) Math.floor((double) (this.darkOverlayAlpha * 80.0F)));
        float alpha = this.darkOverlayAlpha;
        int translationY = (int) MathUtils.interpolate(progress, 0.0F, 1.0F, (float) (-Math.min(this.descriptionView.getHeight(), this.descriptionContainer.getHeight())), 0.0F);
        this.descriptionView.setTranslationY(translationY);
        this.descriptionContainer.setAlpha(alpha);
        this.bottomControlBar.setAlpha(1.0F - alpha);
        View view = this.descriptionContainer;
        if (view.getAlpha() == 0.0F) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        view = this.bottomControlBar;
        if (view.getAlpha() == 0.0F) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        this.updateDarkOverlay();
    }

    @Override
    public final void onTitleSpanClick(String text) {
        // Forwards the tapped title text to the fragment together with this page.
        this.igtvFragment.onTitleSpanClicked(this, text);
    }

    @Override
    public final void onDescriptionSpanClick(String text, View view, ClickableSpan span) {
        // Forwards only the text. The view and span are not passed on.
        this.igtvFragment.onDescriptionSpanClicked(this, text);
    }

    @Override
    public final void onCaptionSpanClick(String text, View view, ClickableSpan span) {
        // Caption mention, hashtag and URL taps reach the fragment here with the span text.
        this.igtvFragment.onCaptionSpanClicked(this, text);
    }
}
