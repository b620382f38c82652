/*
 * Holds the views of a feed row that shows media with a call-to-action strip, and exposes them
 * through the feed media and item-callback interfaces. The constructor stores the views, packs the
 * three carousel frames and their images into parallel arrays, and loads the blink animation once.
 * onCollectionStatus holds the only logic: it shows and blinks the call-to-action when the
 * carousel state is pinned. The constructor does not set the media field, so getMedia returns null
 * until a caller assigns it.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;

import info.greensoft.igplus.R;

public final class CollectionCtaHolder implements FeedMediaHolder, FeedItemCallbacks {
    public final Animation blinkAnimation;
    public final View badgeView;
    public final CarouselSlideView carousel;
    public final MediaCarouselController carouselController;
    /**
     * Fixed at three entries; index i here pairs with index i in carouselImages.
     */
    public final MediaFrameLayout[] carouselFrames;
    public final IgProgressImageView[] carouselImages;
    public final View ctaView;
    public final TextView ctaText;
    public final MediaFrameLayout mediaFrame;
    public CarouselState media;
    public final LikeActionView likeView;
    public final View root;
    public final MediaActionsView actionsView;
    public final BannerView bannerView;
    public final IgProgressImageView progressImage;
    public final ProgressStateView progressController;

    /**
     * Arguments come in pairs: each carousel frame is followed by the image it holds, and the
     * pairs fill the two arrays in the order given.
     */
    public CollectionCtaHolder(final View root, final MediaFrameLayout mediaFrame, final IgProgressImageView progressImage,
                               final MediaFrameLayout carouselFrame, final IgProgressImageView frameImage0, final MediaFrameLayout carouselFrame2,
                               final IgProgressImageView frameImage1, final MediaFrameLayout carouselFrame3,
                               final IgProgressImageView frameImage2, final LikeActionView likeView, final MediaActionsView actionsView,
                               final CarouselSlideView carousel, final MediaCarouselController carouselController,
                               final View badgeView, final View ctaView, final TextView ctaText, final ColorFilterAlphaImageView coverIcon,
                               final ProgressStateView controller, final BannerView bannerView) {
        this.root = root;
        this.mediaFrame = mediaFrame;
        this.progressImage = progressImage;
        this.likeView = likeView;
        this.carousel = carousel;
        this.actionsView = actionsView;
        this.carouselController = carouselController;
        this.carouselFrames = new MediaFrameLayout[]{carouselFrame, carouselFrame2, carouselFrame3};
        this.carouselImages = new IgProgressImageView[]{frameImage0, frameImage1, frameImage2};
        this.badgeView = badgeView;
        this.ctaView = ctaView;
        this.ctaText = ctaText;
        // Loaded once per holder from the call-to-action view's context, so every status update
        // reuses the same Animation object.
        this.blinkAnimation = AnimationUtils.loadAnimation(ctaView.getContext(), R.anim.collection_cta_blink);
        this.progressController = controller;
        this.bannerView = bannerView;
    }

    @Override
    public final void onCollectionStatus(CarouselState carouselState, int n) {
        // Every status code other than 14 is ignored, and the view's visibility stays as it was.
        if (n != 14) {
            return;
        }

        if (carouselState.pinned) {
            this.ctaView.setVisibility(View.VISIBLE);
            this.ctaView.startAnimation(this.blinkAnimation);
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout, so hiding it does
            // not shift the row.
            this.ctaView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final MediaContainer getMediaContainer() {
        return this.mediaFrame;
    }

    @Override
    public final IgProgressImageView getProgressImage() {
        return this.progressImage;
    }

    @Override
    public final MediaActionsView getActionsView() {
        return this.actionsView;
    }

    /**
     * Returns the same frame as getMediaContainer, once typed as a container and once as a plain
     * view.
     */
    @Override
    public final View getMediaView() {
        return this.mediaFrame;
    }

    @Override
    public final CarouselSlideView getCarouselView() {
        return this.carousel;
    }

    /**
     * This row has no overlay or badge; callers get null from both getOverlay and getBadge.
     */
    @Override
    public final OverlayView getOverlay() {
        return null;
    }

    @Override
    public final CarouselState getMedia() {
        return this.media;
    }

    @Override
    public final BadgeView getBadge() {
        return null;
    }
}
