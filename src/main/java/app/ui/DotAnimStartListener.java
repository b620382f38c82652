package app.ui;

// The pinch-to-zoom hint's dots fade in as they start to move.
public final class DotAnimStartListener implements ViewAnimatorStartListener {
    public final PinchZoomNuxController controller;

    public DotAnimStartListener(PinchZoomNuxController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ViewAnimator animator, float progress) {
        float alpha = Math.max(0.0f, Math.min(1.0f, progress));
        this.controller.leftDot.setAlpha(alpha);
        this.controller.rightDot.setAlpha(alpha);
    }
}
