package app.ui;

// SKELETON
public class FeedRequest {
}
