package app.ui;

// SKELETON
public class FeedRefreshEvent {
}
