package app.ui;

// Handles taps on the reel and video items of a feed.
public interface ReelListener {
}
