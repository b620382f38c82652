package app.ui;

/** Where a tap landed on a story item, and the media position at that moment. */
public class TapPoint {
    public final int x;
    public final int y;
    public final long mediaPosition;

    public TapPoint(int x, int y, long mediaPosition) {
        this.x = x;
        this.y = y;
        this.mediaPosition = mediaPosition;
    }
}
