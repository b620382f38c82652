package app.ui;

// The region hint's delayed step: once shown, its label fades in.
public final class FrameCallbackImpl extends FrameCallbackFactory {
    public final RegionHintOverlay overlay;

    public FrameCallbackImpl(RegionHintOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.overlay.impressionAnimator.setEndValue(1.0D);
    }
}
