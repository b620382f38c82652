package app.ui;

// The hands-free countdown reached zero: the camera is no longer held and the recording starts.
public final class CountdownFinishedListener implements Runnable {
    public final CameraViewController controller;
    public final Runnable startRecording;

    public CountdownFinishedListener(CameraViewController controller, Runnable startRecording) {
        this.controller = controller;
        this.startRecording = startRecording;
    }

    @Override
    public final void run() {
        this.controller.isPaused = false;
        this.startRecording.run();
    }
}
