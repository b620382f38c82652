/*
 * Tracks one capture's state for the camera. start stores the output file, marks recording, tells
 * the effects delegate, and asks the camera session to record with a callback bound to the view
 * controller. stop clears the flag and asks the session to stop. Single-tap mode is only stored
 * here.
 */
package app.ui;

import java.io.File;

// A boomerang capture on the camera session: it records a short burst into its file; stopping finishes or cancels it.
public class NewBoomerangCaptureController implements CaptureController {
    public final CameraViewController controller;
    public final BroadcastInfo cameraSession;
    public final ComposerDelegate effectsManager;
    public boolean recording;
    public boolean singleTapMode;
    public File outputFile;

    public NewBoomerangCaptureController(CameraViewController controller, BroadcastInfo cameraSession, ComposerDelegate effectsManager) {
        this.controller = controller;
        this.cameraSession = cameraSession;
        this.effectsManager = effectsManager;
    }

    @Override
    public final boolean isRecording() {
        return this.recording;
    }

    @Override
    public final void setSingleTapMode(boolean singleTap) {
        this.singleTapMode = singleTap;
    }

    @Override
    public final void start(File outputFile) {
        this.outputFile = outputFile;
        // The flag is set before the session is asked to record, so isRecording is already true
        // while that call runs.
        this.recording = true;
        this.effectsManager.setRecording(true);
        this.cameraSession.startRecording(new VideoRecordingCallback(this.controller), outputFile);
    }

    @Override
    public final void stop(boolean finish) {
        this.recording = false;
        // Finishing hands the session a stop callback, and cancelling hands it a cancel callback;
        // in both cases the flag is already false.
        this.cameraSession.stopRecording(finish ? new StopRecordingCallback(this.controller) : new CancelRecordingCallback(this.controller));
    }
}
