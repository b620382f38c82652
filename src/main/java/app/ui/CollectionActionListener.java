/*
 * On play, the carousel state is marked as playing, and then the item, state and position go to
 * the binder's itemActions.
 */
package app.ui;

// The play button of a collection row: starts the row's video through the screen.
public final class CollectionActionListener implements VideoPlaybackDelegate {
    public final CollectionBinder binder;
    public final FeedItem item;
    public final CarouselState state;
    public final int position;
    public final CollectionCtaHolder holder;

    public CollectionActionListener(CollectionBinder binder, FeedItem item, CarouselState state, int position, CollectionCtaHolder holder) {
        this.binder = binder;
        this.item = item;
        this.state = state;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onPlayClicked() {
        // This is set before the handoff, so the action handler already finds the carousel
        // playing.
        this.state.setPlaying(true);
        this.binder.itemActions.onCollectionVideoPlayClicked(this.item, this.state, this.position);
    }
}
