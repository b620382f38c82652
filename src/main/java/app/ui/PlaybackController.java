package app.ui;

/** PlaybackController. */
public class PlaybackController {
}
