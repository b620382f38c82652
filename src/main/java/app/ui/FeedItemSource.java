package app.ui;

// A view holder that shows a feed item and hands it to the session it starts.
public interface FeedItemSource {
}
