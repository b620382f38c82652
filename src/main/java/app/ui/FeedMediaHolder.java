package app.ui;

// A view holder that shows a feed item's media.
public interface FeedMediaHolder {
}
