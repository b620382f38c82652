/*
 * Marks the page's CarouselState as playing, then passes the tap to the binder's stub source. As a
 * result, the state already reads as playing when the screen handles the play request.
 */
package app.ui;

// The play button over a carousel video page: starts the page's video through the screen.
public final class CarouselVideoLoadListener implements VideoPlaybackDelegate {
    public final CarouselVideoBinder binder;
    public final Media media;
    public final CarouselState state;
    public final int position;
    public final VideoViewHolder holder;

    public CarouselVideoLoadListener(CarouselVideoBinder binder, Media media, CarouselState state, int position, VideoViewHolder holder) {
        this.binder = binder;
        this.media = media;
        this.state = state;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onPlayClicked() {
        this.state.setPlaying(true);
        this.binder.stubSource.onVideoPlayClicked(FeedItem.forMedia(this.media), this.state, this.position);
    }
}
