package app.ui;

// SKELETON
public class FeedState {
}
