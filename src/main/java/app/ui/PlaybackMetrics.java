package app.ui;

/** PlaybackMetrics. */
public class PlaybackMetrics {
}
