package app.ui;

// The home feed's scroll listener as its screen sees it: the scroll distance past which it reacts.
public interface FeedScrollCallbacks {
    long getThreshold();
}
