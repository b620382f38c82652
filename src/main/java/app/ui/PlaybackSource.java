package app.ui;

// What started a grid video: the grid autoplaying it on scroll, or a tap.
public enum PlaybackSource {
    AUTOPLAY("autoplay"),
    TAP("tap");

    public final String reason;

    PlaybackSource(String reason) {
        this.reason = reason;
    }
}
