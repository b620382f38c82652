package app.ui;

import android.os.Process;

// The camera engine's settings: which of the two camera implementations runs (the newer one behind its flag,
// else the legacy one), the priorities of its threads, and whether a preview start waits for the preview.
public final class CameraFeatures {
    private CameraFeatures() {
    }

    public static boolean isOpticEnabled() {
        return ExperimentFlags.opticCameraEnabled.getValue();
    }

    public static boolean isPreviewStartEnabled() {
        return ExperimentFlags.opticPreviewStartedExperiment.getValue();
    }

    public static int getCameraThreadPriority() {
        return Process.THREAD_PRIORITY_DISPLAY;
    }

    public static int getHandlerThreadPriority() {
        return Process.THREAD_PRIORITY_DISPLAY;
    }

    public static int getCallbackThreadPriority() {
        return Process.THREAD_PRIORITY_DEFAULT;
    }
}
