package app.ui;

import android.view.View;

import com.dalnera.feed.widget.IgProgressImageView;

// What a feed post's media asks its screen: the taps on the media, its tags, gating, banners and buttons, its insights and promotion.
public interface MediaActionsDelegate extends CtaCallback, TagsCallbacks, VideoTagsDelegate, BannerLinkDelegate {
    void onMediaBound(FeedItem item, IgProgressImageView imageView);

    void onVideoBound();

    void onMediaImageLoaded(FeedItem item);

    void onMediaTapped(FeedItem item, CarouselState state, int position);

    void onMediaDoubleTapped(FeedItem item, CarouselState state, int position);

    void onVideoPlayClicked(FeedItem item, CarouselState state, int position);

    void onWatchAndMoreClicked(FeedItem item, CarouselState state);

    void onGatingRevealClicked(FeedItem item);

    void onInsightsClicked(Media media);

    void onPromoteClicked(Media media, PlaybackItemState state);

    void showPromoteTooltip(Media media, PlaybackItemState state, View anchor, PromoteTooltipType type);
}
