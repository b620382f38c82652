package app.ui;

// SKELETON
public class FeedManager {
}
