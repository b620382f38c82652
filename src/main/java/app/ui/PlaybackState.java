package app.ui;

/** The state of a video player. */
public enum PlaybackState {
    NONE,
    IDLE,
    PREPARING,
    PREPARED,
    LOADING,
    PLAYING,
    PAUSED,
    STOPPING,
    STOPPED
}
