package app.ui;

// Video recording began, or failed to: effects know they are recording, or the failure is shown.
public final class VideoRecordingCallback implements FlashCallback, CameraCallback {
    public final CameraViewController controller;

    public VideoRecordingCallback(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        this.controller.effectsManager.setRecording(true);
    }

    @Override
    public void onError(Exception exception) {
        this.controller.effectsManager.setRecording(false);
        this.controller.onVideoProcessed(false, null, false);
    }
}
