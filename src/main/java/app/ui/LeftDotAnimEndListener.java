package app.ui;

// The pinch-to-zoom hint's left dot fades out where its move ends.
public final class LeftDotAnimEndListener implements AnimationEndListener2 {
    public final PinchZoomNuxController controller;

    public LeftDotAnimEndListener(PinchZoomNuxController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinish() {
        this.controller.leftDot.animate().alpha(0.0f);
    }
}
