package app.ui;

// Posted when the story viewer starts playing, so other players pause.
public final class ReelPlaybackEvent implements Event {
}
