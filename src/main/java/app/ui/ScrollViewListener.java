package app.ui;

// A controller that follows a ReboundHorizontalScrollView's scroll.
public interface ScrollViewListener extends ScrollListener {
    default void onItemsReady() {
    }

    default void onItemClick(android.view.View view, int index) {
    }
}
