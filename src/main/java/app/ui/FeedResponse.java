package app.ui;

// SKELETON
public class FeedResponse {
}
