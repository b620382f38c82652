package app.ui;

/** PlaybackItemState. */
public class PlaybackItemState {
}
