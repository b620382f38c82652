/*
 * Holds the views of one feed post's media row and serves them through FeedMediaHolder and
 * MediaHeaderCallbacks, so feed code and the video player read the same views. Several getters
 * return one object under different types: the media frame is the media view, header view and
 * container, the image is both progress and header image, and the video indicator is both overlay
 * and comments view. The carousel state is not set by the constructor.
 */
package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;

// The views of a feed post's media: the image, its like heart, tags, indicators, overlays and banners, and the state bound to them.
public final class MediaGroupHolder implements FeedMediaHolder, MediaHeaderCallbacks {
    /**
     * The frame is returned both as a View and as a MediaContainer, so MediaFrameLayout must be
     * both.
     */
    public final MediaFrameLayout mediaFrame;
    public final IgProgressImageView imageView;
    public final LikeActionView likeHeart;
    public final MediaActionsView mediaActions;
    public final PeopleTagsHolder peopleTags;
    public final ProductTagsHolder productTags;
    public final IndicatorFactory.Holder mediaIndicator;
    public final View subtitle;
    public final MediaGatingView gating;
    public final WatchAndMoreHolder watchAndMore;
    public final MainMediaHolder debugLines;
    public final CtaOverlayHolder saveUpsell;
    public final ViolationBannerHolder violationBanner;
    public final PlayButton zeroRatingButton;
    public final CommentsView videoIndicator;
    /**
     * This is null until assigned after construction; getMedia and getVideoHolder both return it,
     * so CarouselState must be a PlaybackItemState.
     */
    public CarouselState state;

    public MediaGroupHolder(MediaFrameLayout mediaFrame, IgProgressImageView imageView, LikeActionView likeHeart, MediaActionsView mediaActions,
                            PeopleTagsHolder peopleTags, ProductTagsHolder productTags, IndicatorFactory.Holder mediaIndicator, View subtitle,
                            MediaGatingView gating, WatchAndMoreHolder watchAndMore, MainMediaHolder debugLines, CtaOverlayHolder saveUpsell,
                            ViolationBannerHolder violationBanner, PlayButton zeroRatingButton, CommentsView videoIndicator) {
        this.mediaFrame = mediaFrame;
        this.imageView = imageView;
        this.likeHeart = likeHeart;
        this.mediaActions = mediaActions;
        this.peopleTags = peopleTags;
        this.productTags = productTags;
        this.mediaIndicator = mediaIndicator;
        this.subtitle = subtitle;
        this.gating = gating;
        this.watchAndMore = watchAndMore;
        this.debugLines = debugLines;
        this.saveUpsell = saveUpsell;
        this.violationBanner = violationBanner;
        this.zeroRatingButton = zeroRatingButton;
        this.videoIndicator = videoIndicator;
    }

    public final View getSubtitleHolder() {
        return this.subtitle;
    }

    @Override
    public final IgProgressImageView getProgressImage() {
        return this.imageView;
    }

    @Override
    public final MediaActionsView getActionsView() {
        return this.mediaActions;
    }

    @Override
    public final View getMediaView() {
        return this.mediaFrame;
    }

    @Override
    public final OverlayView getOverlay() {
        return this.videoIndicator;
    }

    @Override
    public final CarouselState getMedia() {
        return this.state;
    }

    @Override
    public final MediaContainer getMediaContainer() {
        return this.mediaFrame;
    }

    @Override
    public final CarouselSlideView getCarouselView() {
        // This and getIndicatorView both return the view inside the indicator holder.
        return this.mediaIndicator.view;
    }

    @Override
    public final BadgeView getBadge() {
        // This row has no badge view, so callers get null.
        return null;
    }

    // The feed's player shows a video post in its media frame, over its cover image.
    @Override
    public final IgProgressImageView getHeaderImage() {
        return this.imageView;
    }

    @Override
    public final MediaActionsView getMediaActionsView() {
        return this.mediaActions;
    }

    @Override
    public final View getHeaderView() {
        return this.mediaFrame;
    }

    @Override
    public final PlaybackItemState getVideoHolder() {
        return this.state;
    }

    @Override
    public final TagsView getTagsView() {
        // There is no tags view either; the people and product tag holders are fields but are not
        // returned here.
        return null;
    }

    @Override
    public final CommentsView getCommentsView() {
        // This is the same object as getOverlay, typed as CommentsView.
        return this.videoIndicator;
    }

    @Override
    public final CarouselSlideView getIndicatorView() {
        return this.mediaIndicator.view;
    }
}
