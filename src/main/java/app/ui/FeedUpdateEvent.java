package app.ui;

// SKELETON
public class FeedUpdateEvent {
}
