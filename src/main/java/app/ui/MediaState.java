package app.ui;

/** The playback state of a feed item's media. */
public interface MediaState {
    boolean hasPlaybackState();
}
