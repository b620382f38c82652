/*
 * Both outcomes first clear the effects manager's recording flag, then report to the controller's
 * onVideoProcessed.
 */
package app.ui;

// Recording stopped: the finished video goes on, or the failure is shown.
public final class StopRecordingCallback implements FlashCallback, CameraCallback {
    public final CameraViewController controller;

    public StopRecordingCallback(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        this.controller.effectsManager.setRecording(false);
        // The result is cast to CaptureResult; any other type throws ClassCastException after the
        // flag is cleared.
        this.controller.onVideoProcessed(true, (CaptureResult) result, true);
    }

    @Override
    public void onError(Exception exception) {
        this.controller.effectsManager.setRecording(false);
        this.controller.onVideoProcessed(false, null, false);
    }
}
