package app.ui;

// Told as the live screen's face effects load.
public final class FaceEffectsCallbacks {
    public final LiveCaptureFragment fragment;

    public FaceEffectsCallbacks(LiveCaptureFragment fragment) {
        this.fragment = fragment;
    }
}
