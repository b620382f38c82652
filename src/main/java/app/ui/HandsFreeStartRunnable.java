package app.ui;

// Starts a hands-free recording, at once or after the countdown: the shutter keeps recording once released, until tapped.
public final class HandsFreeStartRunnable implements Runnable {
    public final BroadcastStarter starter;

    public HandsFreeStartRunnable(BroadcastStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        CameraViewController controller = this.starter.host;
        controller.shutterButton.countdownEnabled = false;
        controller.shutterButton.setHandsFreeRecordingInProgress(true);
        CameraViewController.resetForMode(controller, CaptureMode.HANDSFREE);
        CameraViewController.startVideoRecording(controller);
    }
}
