/*
 * Binds the media area of a feed row: the image or video frame, tag overlays, video and media
 * indicators, gating, and several overlay banners. createView inflates the layout and tags it with
 * a holder whose sub-holders wrap ViewStubs for the optional overlays. bind resets the recycled
 * image view, wires its load, remove and touch listeners, then binds each overlay against the item
 * and the post's CarouselState. Experiment flags and the current user are read once in the
 * constructor, and the placeholder drawable is created on first bind and shared by every row this
 * binder binds.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.tagging.widget.TagHintsLayout;
import com.dalnera.tagging.widget.TagsLayout;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;

import info.greensoft.igplus.R;

public final class FeedMediaGroupBinder {
    /**
     * Read once from the auto-play experiment at construction and passed to product tag binding.
     */
    private final boolean autoPlayEnabled;
    private final boolean compactMode;
    /**
     * Captured from the session at construction; used to skip gating on the user's own posts and
     * passed to tag and banner binders.
     */
    private final User currentUser;
    private final boolean gatingEnabled;
    /**
     * Read once from the video indicator experiment; when false the video indicator is always
     * hidden.
     */
    private final boolean feedEnabledFlag;
    /**
     * Created lazily on the first bind and reused afterwards, so the theme color is resolved once
     * per binder.
     */
    public ColorDrawable placeholderDrawable;
    public final Context context;
    public final MediaActionsDelegate listener;
    private final MediaVideoBinder mediaHelper;
    private final UserSession userSession;

    public FeedMediaGroupBinder(final Context context, final MediaActionsDelegate mediaActionsDelegate, final UserSession userSession, final boolean gatingEnabled) {
        // Convenience constructor that turns compact mode off.
        this(context, mediaActionsDelegate, userSession, gatingEnabled, false);
    }

    public FeedMediaGroupBinder(final Context context, final MediaActionsDelegate listener, final UserSession userSession,
                                final boolean gatingEnabled, final boolean compactMode) {
        this.context = context;
        this.listener = listener;
        this.userSession = userSession;
        this.currentUser = userSession.getCurrentUser();
        this.gatingEnabled = gatingEnabled;
        this.compactMode = compactMode;
        // The experiment value is unboxed here once; later changes are not seen by this instance.
        this.autoPlayEnabled = (boolean) ComposerExperiments.autoPlayExperiment
                .getValue();
        this.mediaHelper = new MediaVideoBinder();
        this.feedEnabledFlag = (boolean) ComposerExperiments.videoIndicatorExperiment
                .getValue();
    }

    public final View createView(final Context context, final ViewGroup viewGroup) {
        final View inflate = LayoutInflater.from(context)
                .inflate(R.layout.row_feed_media_media_group, viewGroup, false);
        inflate.setTag(newHolder(inflate));
        return inflate;
    }

    public final void bind(final MediaGroupHolder holder, final FeedItem item, final int pos, final CarouselState playback,
                           final CollectionCallback callback, final ImageRenderer imageRenderer, final AnalyticsModule analyticsModule,
                           final CollectionTouchCallback touchCallback, final boolean isPreview) {
        // A new touch listener is attached on each bind, capturing this item, its state and
        // position.
        holder.mediaFrame.setOnTouchListener(new MediaTouchListener(this, item, isPreview, holder, playback, pos));
        holder.mediaFrame.B = item.getAspectRatio();
        IgProgressImageView imageView = holder.imageView;
        if (this.placeholderDrawable == null) {
            this.placeholderDrawable = new ColorDrawable(ThemeUtil.resolveColor(this.context, R.attr.mediaPlaceholderColor));
        }
        imageView.setPlaceHolderColor(this.placeholderDrawable);
        // Recycled image views are reset before binding, so alpha and color filter from an earlier
        // post do not carry over.
        holder.imageView.setAlpha(255.0f);
        holder.imageView.imageView.clearColorFilter();
        this.listener.onMediaBound(item, holder.imageView);
        // Load and remove listeners are registered under this binder's listener id.
        holder.imageView.setLoadListener(R.id.listener_id_for_media_view_binder, new ImageViewListener(this, playback, item, holder));
        holder.imageView.imageLoadListener = new ImageHolderListener(this, item);
        holder.imageView.setRemoveListener(R.id.listener_id_for_media_view_binder, new ImageRemoveListener(this, playback));

        holder.imageView.setImageRenderer(imageRenderer);
        IgProgressImageView imageView2 = holder.imageView;
        // A fresh default style is applied each bind, so no progressive settings carry over from
        // the last post.
        ImageStyle imageStyle2 = new ImageStyle();

        imageView2.setProgressiveImageConfig(imageStyle2);

        // Progress is cleared on the state before the new image is bound.
        playback.progress = 0;
        FeedImageBinder.bindImage(item, holder.imageView, analyticsModule);
        // Tags are shown only when the image view's isImageLoaded() holds and the item has tags of that kind.
        PeopleTagsBinder.bindPeopleTags(holder.peopleTags, this.listener, item, playback, holder.imageView.isImageLoaded() && item.hasPeopleTags(), "", this.currentUser);
        if (feedEnabledFlag) {
            VideoIndicatorBinder.bindVideoIndicator(holder.videoIndicator, this.listener, item, playback, context, -1);
        } else {
            holder.videoIndicator.hide();
        }
        // Product tags follow the same rule as people tags: shown only when the image is already
        // loaded and the item has product tags.
        ProductItemsBinder.bindProductItems(this.context, holder.productTags, item, playback, (holder.imageView.isImageLoaded() && item.hasProductTags()), true, this.autoPlayEnabled);
        boolean isVideo = item.isVideo();
        // The video state binding gets both the video flag and the item's gated flag.
        this.mediaHelper.bindVideoState(holder.mediaActions, holder.imageView, callback, isVideo, item.isGated(), playback);
        if (item.isVideo()) {
            this.listener.onVideoBound();
        }
        ProgressBarHelper.bindSubtitle(holder.getSubtitleHolder());
        // When the row moves to another post's state, the old state drops its references to this
        // row's like heart and indicator view before the holder switches to the new state.
        if (holder.state != null && holder.state != playback) {
            holder.state.clearTooltipTarget(holder.likeHeart);
            holder.state.clearIndicatorView(holder.mediaIndicator.view);
        }
        holder.state = playback;
        DebugLines.setupPercentLines(holder.debugLines);
        // The owner's username is formatted into a video or image content description for
        // accessibility.
        String username = item.getUser()
                .getUsername();
        Context context = holder.imageView.getContext();
        if (item.isVideo()) {
            holder.imageView.setContentDescription(context.getString(R.string.video_description, username));
        } else {
            holder.imageView.setContentDescription(context.getString(R.string.image_description, username));
        }
        // The gating overlay is used only when gating is enabled, the post is gated and is not the
        // current user's own; in that case the like heart is not registered as tooltip target and
        // no media indicator is bound.
        if (this.gatingEnabled && !this.currentUser.equals(item.getUser()) && item.isGated()) {
            MediaGatingBinder.bind(holder.gating, item, -1, this.listener, holder.imageView);
        } else {
            holder.likeHeart.reset();

            playback.setTooltipTarget(holder.likeHeart);
            IndicatorFactory.bind(holder.mediaIndicator, item, playback);
            MediaGatingBinder.hide(holder.gating);
        }
        WatchAndMoreBinder.bind(
                holder.watchAndMore, item, playback, this.listener, this.context);
        CtaBinder.bind(holder.saveUpsell, item, playback, this.context,
                this.listener);
        ViolationBannerBinder.bind(holder.violationBanner, item, this.currentUser,
                this.listener);
        VideoLoader.bindZeroRatingBadge(holder.zeroRatingButton, this.userSession,
                new GroupMediaListener(this, item, playback, pos, holder), false, this.compactMode,
                touchCallback);
    }

    /**
     * Builds the holder from the inflated row; each optional overlay is wrapped around its
     * ViewStub without being inflated.
     */
    public static final MediaGroupHolder newHolder(final View view) {
        return new MediaGroupHolder((MediaFrameLayout) view.findViewById(R.id.media_group),
                (IgProgressImageView) view.findViewById(R.id.row_feed_photo_imageview),
                (LikeActionView) view.findViewById(R.id.like_heart), (MediaActionsView) view
                .findViewById(R.id.row_feed_media_actions),
                PeopleTagsBinder.createHolder(view),
                new ProductTagsHolder((ViewStub) view.findViewById(R.id.row_feed_product_tags_indicator_view_stub),
                        (TagsLayout) view.findViewById(R.id.row_feed_photo_product_tagging),
                        (TagHintsLayout) view.findViewById(R.id.row_feed_photo_product_tag_hints)),
                IndicatorFactory.createHolder((ViewStub) view.findViewById(R.id.media_indicator_view_stub)),
                ProgressBarHelper.createHolder((ViewStub) view.findViewById(R.id.media_subtitle_view_stub)),
                MediaGatingBinder.createViewHolder((ViewStub) view.findViewById(R.id.media_gating_view_stub)),
                new WatchAndMoreHolder((ViewStub) view.findViewById(R.id.watchandmore_launch_button_view_stub)),
                DebugLines.createDebugLines(((ViewGroup) view)),
                new CtaOverlayHolder((ViewStub) view.findViewById(R.id.save_to_collection_upsell_view_stub)),
                new ViolationBannerHolder(((ViewStub) view.findViewById(R.id.branded_content_violation_banner))),
                VideoLoader.createPlayButton(((ViewStub) view.findViewById(R.id.zero_rating_video_play_button_stub))),
                VideoIndicatorBinder.createVideoIndicator(view));
    }
}
