package app.ui;

// The play button over a carousel video page reached by a swipe: starts that page's video through the screen.
public final class VideoLoadCallback implements VideoPlaybackDelegate {
    public final CarouselPageListener listener;
    public final Media media;
    public final VideoViewHolder holder;

    public VideoLoadCallback(CarouselPageListener listener, Media media, VideoViewHolder holder) {
        this.listener = listener;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public void onPlayClicked() {
        CarouselState state = (CarouselState) this.listener.pager;
        state.setPlaying(true);
        this.listener.host.viewBinder.onVideoPlayClicked(FeedItem.forMedia(this.media), state, this.listener.sectionIndex);
    }
}
