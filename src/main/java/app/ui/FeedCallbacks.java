package app.ui;

public interface FeedCallbacks {
}
