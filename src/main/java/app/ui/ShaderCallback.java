package app.ui;


import com.dalnera.util.creation.ShaderBridge;

// Once the shaders are loaded, hands the story video preview's current filtered frame (mirrored back for the front camera) to the recording's listener.
public final class ShaderCallback implements ShaderBridge.LoadCallback {
    public final ReelComposerPreviewController controller;
    public final RecordingResult result;
    public final int frameIndex;
    public final boolean frontFacing;
    public final PreviewFilter filter;

    public ShaderCallback(ReelComposerPreviewController controller, RecordingResult result, int frameIndex, boolean frontFacing, PreviewFilter filter) {
        this.controller = controller;
        this.result = result;
        this.frameIndex = frameIndex;
        this.frontFacing = frontFacing;
        this.filter = filter;
    }

    @Override
    public void onLibrariesLoaded() {
        this.result.onResult(null, RecordingCallback.frameOf(this.controller, this.frontFacing));
    }
}
