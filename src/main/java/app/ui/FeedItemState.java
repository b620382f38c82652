package app.ui;

// How a grid item stands on screen when its impression tracker tells the host of a change.
public final class FeedItemState {
}
