package app.ui;

// Told of a pinch: its start, each change of scale and its end; a two-finger gesture of TouchScaleDetector is told the same way.
public interface ScaleListener {
    boolean onScale(PinchDetector detector);

    boolean onScaleBegin(PinchDetector detector);

    void onScaleEnd(PinchDetector detector);

    default boolean onScale(TouchScaleDetector detector) {
        return false;
    }

    default boolean onScaleBegin(TouchScaleDetector detector) {
        return false;
    }

    default void onScaleEnd(TouchScaleDetector detector) {
    }
}
