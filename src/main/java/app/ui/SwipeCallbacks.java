package app.ui;

// Told of swipes across the story editor: their start, end and cancel, scrolls, flings and taps.
public interface SwipeCallbacks {
    default void onSwipeStart() {
    }

    default void onSwipeEnd() {
    }

    default void onSwipeCancel() {
    }

    default void onScroll(boolean horizontal, boolean fromEdge, float x, float y, float dx, float dy) {
    }

    default boolean onFling(boolean horizontal, boolean fromEdge, float x, float y, float dx, float dy, float velocity) {
        return false;
    }

    default void onTap(boolean horizontal, boolean fromEdge, float x, float y) {
    }
}
