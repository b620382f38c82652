package app.ui;

/** How the live renderer's overlay draws a frame: the transform that leaves it as it is. */
public final class OverlayMode {
    public static final float[] DEFAULT_TRANSFORM = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    private OverlayMode() {
    }
}
