package app.ui;

// A controller that follows a ReboundHorizontalScrollView's scroll.
public interface ScrollViewListener extends ScrollListener {
}
