package app.ui;

/** The focus point of a touch or pinch gesture on the story viewer. */
public class MotionPoint {
    public final float focusX;
    public final float focusY;
    public PinchDetector pinchDetector;

    public MotionPoint(float focusX, float focusY) {
        this.focusX = focusX;
        this.focusY = focusY;
    }

    public Float getFocusX() {
        return focusX;
    }

    public Float getFocusY() {
        return focusY;
    }
}
