package app.ui;

// Receives taps on the media of a carousel or shopping feed.
public interface FeedListener2 {
}
