package app.ui;

// Keeps the story video preview's pipeline told which way the device is turned, below the screen's top inset; its listener is the preview.
public final class RotationHelper {
    public final EffectPipeline pipeline;
    public final int topInset;
    public CameraCallbacks listener;

    public RotationHelper(EffectPipeline pipeline, int topInset) {
        this.pipeline = pipeline;
        this.topInset = topInset;
    }
}
