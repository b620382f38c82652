package app.ui;

// SKELETON
public class FeedSection {
}
