package app.ui;

import java.io.File;

// A rewind capture: it records clips into its folder beside the output file; cancelling stops it and throws the clips away.
public final class ReverseCaptureController {
    public final CameraViewController controller;
    public final BroadcastInfo cameraSession;
    public final ComposerDelegate effectsManager;
    public final CameraHelper cameraHelper;
    public boolean isIdle = true;
    public File outputFile;
    public File clipsDirectory;

    public ReverseCaptureController(CameraViewController controller, BroadcastInfo cameraSession, ComposerDelegate effectsManager, CameraHelper cameraHelper) {
        this.controller = controller;
        this.cameraSession = cameraSession;
        this.effectsManager = effectsManager;
        this.cameraHelper = cameraHelper;
    }

    public final void cancel() {
        this.isIdle = true;
        if (this.clipsDirectory != null) {
            File[] clips = this.clipsDirectory.listFiles();
            if (clips != null) {
                for (File clip : clips) {
                    clip.delete();
                }
            }
        }
    }
}
