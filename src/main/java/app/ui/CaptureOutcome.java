package app.ui;

// What a move into review hands the capture controller: whether the camera slides over to it.
public final class CaptureOutcome {
    public final boolean animate;

    public CaptureOutcome(boolean animate) {
        this.animate = animate;
    }
}
