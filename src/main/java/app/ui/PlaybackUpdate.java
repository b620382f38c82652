package app.ui;

/** Where a track's preview stands, for its row's button. */
public enum PlaybackUpdate {
    UNSET,
    PREPARING,
    PREPARED,
    COMPLETED
}
