package app.ui;

/** The selfie sticker's frames: a circle, a square, portrait 3x4 and landscape 16x9. */
public enum SelfieSize {
    CIRCLE(1, 1, true),
    SQUARE(1, 1, false),
    PORTRAIT(3, 4, false),
    LANDSCAPE(16, 9, false);

    public final int width;
    public final int height;
    public final boolean round;

    SelfieSize(int width, int height, boolean round) {
        this.width = width;
        this.height = height;
        this.round = round;
    }
}
