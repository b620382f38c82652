package app.ui;

// The camera screen's lifecycle as its capture host drives it: the camera started, resumed, paused, reset, and capture resumed.
public interface RecordingListener {
    void onCameraStarted();

    void onCameraResumed();

    void onCameraPaused();

    void onCaptureResumed();

    void onReelComposerResumed();

    void resetState();

    void onPreviewDetached();
}
