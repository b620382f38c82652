package app.ui;

// A view holder that follows the state of the carousel it belongs to.
public interface ViewStateBinder extends MediaStateListener {
    default void onStateChanged(CarouselState state, int index) {
        onViewStateChanged(state, index);
    }

    default void onViewStateChanged(PlaybackItemState state, int index) {
        onStateChanged(state, index);
    }

    default void onStateChanged(PlaybackItemState state, int index) {
    }
}
