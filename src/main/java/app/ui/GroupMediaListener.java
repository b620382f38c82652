/*
 * Carries one video's feed item, carousel state, position and holder, so that a play tap can
 * report all of them.
 */
package app.ui;

// The play button over a feed video: starts it through the screen.
public final class GroupMediaListener implements VideoPlaybackDelegate {
    public final FeedMediaGroupBinder binder;
    public final FeedItem item;
    public final CarouselState state;
    public final int position;
    public final MediaGroupHolder holder;

    public GroupMediaListener(FeedMediaGroupBinder binder, FeedItem item, CarouselState state, int position, MediaGroupHolder holder) {
        this.binder = binder;
        this.item = item;
        this.state = state;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onPlayClicked() {
        // The state is marked playing before the screen's listener runs, so the listener already
        // sees it as playing.
        this.state.setPlaying(true);
        this.binder.listener.onVideoPlayClicked(this.item, this.state, this.position);
    }
}
