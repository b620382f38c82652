package app.ui;

// Where a feed video's playback stands.
public enum PlaybackStatus {
    STOPPED,
    PREPARING,
    PLAYING,
    PAUSED
}
