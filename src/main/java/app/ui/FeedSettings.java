package app.ui;

// SKELETON
public interface FeedSettings {
}
