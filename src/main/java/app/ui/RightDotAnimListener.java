package app.ui;

// The pinch-to-zoom hint's right dot fades out where its move ends.
public final class RightDotAnimListener implements AnimationEndListener2 {
    public final PinchZoomNuxController controller;

    public RightDotAnimListener(PinchZoomNuxController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinish() {
        this.controller.rightDot.animate().alpha(0.0f);
    }
}
