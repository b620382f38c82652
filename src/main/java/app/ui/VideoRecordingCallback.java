package app.ui;

// Video recording began, or failed to: effects know they are recording and a video's clip joins the camera's clips, or
// the failure is shown (RecordingStartListener: the camera can't be used).
public final class VideoRecordingCallback implements FlashCallback, CameraCallback {
    public final CameraViewController controller;

    public VideoRecordingCallback(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        this.controller.effectsManager.setRecording(true);
        // The boomerang's burst records with no recording session.
        if (this.controller.cameraHost.recordingSession != null) {
            new RecordingStartListener(this.controller.cameraHost).onSuccess(new RecordingStartEvent(result, null));
        }
    }

    @Override
    public void onError(Exception exception) {
        this.controller.effectsManager.setRecording(false);
        this.controller.onVideoProcessed(false, null, false);
        new RecordingStartListener(this.controller.cameraHost).onError(exception);
    }
}
