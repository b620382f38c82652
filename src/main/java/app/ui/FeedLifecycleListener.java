package app.ui;

// SKELETON
public class FeedLifecycleListener {
}
