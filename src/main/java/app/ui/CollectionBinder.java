/*
 * Binds a feed collection row made of one main media frame and a row of thumbnail frames, with
 * like, actions, slide indicator, zero-rating play button and a call-to-action strip. createView
 * inflates the layout, collects every view into a CollectionCtaHolder and stores that holder as
 * the view's tag. bind takes that holder with a FeedItem and its CarouselState, moves the holder's
 * registrations from any previously bound state to the new one, and binds the primary item and
 * each thumbnail through bindMediaItem. Touch listeners created during bind keep references to
 * this binder, the holder and the state, and the MediaVideoBinder is built on first use and reused
 * afterwards.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;

import info.greensoft.igplus.R;

import java.util.List;

public final class CollectionBinder {

    public final Context context;
    public final UserSession user;
    public final ItemActionListener itemActions;
    /**
     * Null until the first bind creates it; after that the same instance serves every later bind
     * made through this binder.
     */
    public MediaVideoBinder mediaBinder;
    /**
     * Fixed at construction and passed unchanged to VideoLoader.bindZeroRatingBadge on each bind.
     */
    public final boolean zeroRatingEnabled;

    /**
     * Same as the four-argument constructor with zero rating disabled.
     */
    public CollectionBinder(final Context context, final ItemActionListener listener, final UserSession user) {
        this(context, listener, user, false);
    }

    public CollectionBinder(final Context context, final ItemActionListener listener,
                            final UserSession user, final boolean enableZeroRate) {
        this.context = context;
        this.itemActions = listener;
        this.user = user;
        this.zeroRatingEnabled = enableZeroRate;
    }

    public final void bind(final CollectionCtaHolder holder,
                           final FeedItem item,
                           final CarouselState state,
                           final int itemIndex,
                           final CollectionCallback mediaHolder,
                           final ImageRenderer imageRenderer,
                           final AnalyticsModule module,
                           final CollectionTouchCallback callback) {
        List<app.ui.FeedItem> children;
        FeedItem firstChild;
        // A holder is reused across items, so when it was last bound to another state, that state
        // still has this holder as listener and its like view and main media as tooltip target and
        // player view; those are cleared before the switch. Rebinding the same state skips this,
        // and a fresh holder has a null media and also skips it.
        if (holder.media != null && holder.media != state) {
            holder.media.removeListener(holder);
            holder.media.clearTooltipTarget(holder.likeView);
            holder.media.clearPlayerView(holder.carousel.mainMedia);
        }
        // Recording the state here is what lets the next bind find and detach it.
        holder.media = state;
        state.addListener(holder);
        // The like view is reset before the new state sets it as its tooltip target.
        holder.likeView.reset();
        state.setTooltipTarget(holder.likeView);
        // The primary item fills the main frame and decides autoplay and looping for the video
        // binding below.
        final FeedItem currentItem = item.getPrimaryItem();
        bindMediaItem(this, holder, holder.mediaFrame, holder.progressImage, currentItem, state, imageRenderer, module);
        holder.mediaFrame.setOnTouchListener(new CollectionTouchListener(this, holder, itemIndex, item, state));
        CtaBinder.bind(holder.progressController, item, state, this.context, this.itemActions);
        DebugLines.setupPercentLines(holder.bannerView);
        // Lazy creation keeps one MediaVideoBinder per CollectionBinder.
        if (this.mediaBinder == null) {
            this.mediaBinder = new MediaVideoBinder();
        }
        this.mediaBinder.bindVideoState(holder.actionsView, holder.progressImage, mediaHolder, currentItem.isAutoPlay(), currentItem.isLooping(), state);
        IndicatorFactory.bindIndicator(holder.carousel, currentItem, state);
        VideoLoader.bindZeroRatingBadge(holder.carouselController, this.user, new CollectionActionListener(this, item, state, itemIndex, holder), false, this.zeroRatingEnabled, callback);
        // Thumbnails show the children after the first one
        for (int carouselIndex = 0; carouselIndex < holder.carouselFrames.length; ++carouselIndex) {
            children = item.children;
            firstChild = children.get(carouselIndex + 1);
            final MediaFrameLayout carouselFrame = holder.carouselFrames[carouselIndex];
            final IgProgressImageView carouselImage = holder.carouselImages[carouselIndex];
            bindMediaItem(this, holder, carouselFrame, carouselImage, firstChild, state, imageRenderer, module);
            // The frame and its carouselIndex go into the listener so a touch can tell which
            // thumbnail was hit.
            carouselFrame.setOnTouchListener(new MediaTouchListener(this, holder, carouselFrame, carouselIndex, itemIndex, item, state));
        }
        // Whether the CTA shows is decided from state.selectedPosition, while its text is picked
        // from state.currentIndex.
        boolean showCta = AdEligibility.shouldShowCta(item, state.selectedPosition);
        if (showCta) {
            holder.ctaView.setVisibility(View.VISIBLE);
            final TextView ctaText = holder.ctaText;
            final CharSequence ctaMessage = AdEligibility.getCtaText(this.context, item, state.currentIndex);
            ctaText.setText(ctaMessage);
            holder.ctaView.setOnTouchListener(new CollectionCtaTouchListener(this, holder, item, state));
        } else {
            // INVISIBLE rather than GONE keeps the CTA's space in the layout, so the row keeps its
            // height whether or not the CTA shows.
            holder.ctaView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shared by the main frame and every thumbnail. Renderer, progressive config and both
     * listeners are installed on the image view before FeedImageBinder.bindImage starts the load.
     * Because retryIndex on the shared state is set to 0 on each call, binding the thumbnails
     * after the main image resets it once per frame.
     */
    public static void bindMediaItem(final CollectionBinder binder,
                                     final CollectionCtaHolder holder,
                                     final MediaFrameLayout mediaFrame,
                                     final IgProgressImageView imageView,
                                     final FeedItem item,
                                     final CarouselState state,
                                     final ImageRenderer imageRenderer,
                                     final AnalyticsModule module) {
        mediaFrame.B = item.getAspectRatio();
        imageView.setLoadListener(R.id.listener_id_for_media_view_binder, new MediaEventListener(binder, state, item, holder));
        imageView.setRemoveListener(R.id.listener_id_for_media_view_binder, new MediaProgressListener(binder, state));
        imageView.setImageRenderer(imageRenderer);
        imageView.setProgressiveImageConfig(new ProgressiveImageConfig());
        state.retryIndex = 0;
        FeedImageBinder.bindImage(item, imageView, module);
    }

    /**
     * The returned view is inflated with attachToRoot false, so the caller adds it to a parent;
     * bind later needs the holder read back from the view's tag.
     */
    public static View createView(final Context context, final ViewGroup container) {
        final View view = LayoutInflater.from(context)
                                        .inflate(R.layout.row_feed_collection_top_main_bottom_three_media_group, container, false);
        final View startThumbnail = view.findViewById(R.id.start_thumbnail);
        final View centerThumbnail = view.findViewById(R.id.center_thumbnail);
        final View endThumbnail = view.findViewById(R.id.end_thumbnail);
        final View ctaView = view.findViewById(R.id.collection_cta);
        final View rootView = view.findViewById(R.id.collection_root_view);
        final MediaFrameLayout mediaFrame = (MediaFrameLayout) view.findViewById(R.id.collection_main_media_group);
        final IgProgressImageView progressImageView = (IgProgressImageView) view.findViewById(R.id.collection_main_image);
        // Each thumbnail view is itself the MediaFrameLayout, and its image is found by searching
        // only that thumbnail's subtree, so the same id resolves to a different image view for
        // start, center and end.
        final MediaFrameLayout startFrame = (MediaFrameLayout) startThumbnail;
        final IgProgressImageView startImage = (IgProgressImageView) startThumbnail.findViewById(info.greensoft.igplus.R.id.collection_thumbnail_imageview);
        final MediaFrameLayout centerFrame = (MediaFrameLayout) centerThumbnail;
        final IgProgressImageView centerImage = (IgProgressImageView) centerThumbnail.findViewById(info.greensoft.igplus.R.id.collection_thumbnail_imageview);
        final MediaFrameLayout endFrame = (MediaFrameLayout) endThumbnail;
        final IgProgressImageView endImage = (IgProgressImageView) endThumbnail.findViewById(info.greensoft.igplus.R.id.collection_thumbnail_imageview);
        final LikeActionView likeView = (LikeActionView) view.findViewById(R.id.like_heart);
        final MediaActionsView actionsView = (MediaActionsView) view.findViewById(R.id.row_feed_media_actions);
        // The indicator and the zero-rating play button are handed over as ViewStubs, and their
        // factories return the objects the holder keeps.
        final CarouselSlideView indicator = IndicatorFactory.createIndicator((ViewStub) view.findViewById(R.id.media_indicator_view_stub));
        final MediaCarouselController zeroRatingPlayButton = VideoLoader.createPlayButton((ViewStub) view.findViewById(R.id.zero_rating_video_play_button_stub));
        final View overlayView = view.findViewById(R.id.collection_overlay);
        final TextView ctaText = (TextView) ctaView.findViewById(R.id.cta_text);
        final ColorFilterAlphaImageView ctaChevron = (ColorFilterAlphaImageView) ctaView.findViewById(info.greensoft.igplus.R.id.cta_chevron);
        final ViewStub stub = (ViewStub) view.findViewById(R.id.save_to_collection_upsell_view_stub);
        final ProgressStateView saveUpsell = new ProgressStateView(stub);
        final ViewGroup mediaContainer = (ViewGroup) view.findViewById(R.id.main_media);
        final BannerView mainMedia = DebugLines.create(mediaContainer);
        // Argument order must match the CollectionCtaHolder constructor; the three thumbnail frame
        // and image pairs go in start, center, end order.
        final CollectionCtaHolder holder = new CollectionCtaHolder(rootView, mediaFrame, progressImageView, startFrame, startImage, centerFrame, centerImage, endFrame, endImage, likeView, actionsView, indicator, zeroRatingPlayButton, overlayView, ctaView, ctaText, ctaChevron, saveUpsell, mainMedia);
        view.setTag(holder);
        return view;
    }
}
