package app.ui;

/** PlaybackState. */
public enum PlaybackState {
}
