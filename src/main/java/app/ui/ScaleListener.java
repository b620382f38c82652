package app.ui;

// Told of a pinch: its start, each change of scale and its end.
public interface ScaleListener {
    boolean onScale(PinchDetector detector);

    boolean onScaleBegin(PinchDetector detector);

    void onScaleEnd(PinchDetector detector);
}
