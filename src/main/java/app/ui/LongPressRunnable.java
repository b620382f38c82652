package app.ui;

// A held capture key starts recording, as a held shutter does.
public final class LongPressRunnable implements Runnable {
    public final CameraViewController controller;

    public LongPressRunnable(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.isRecordingToggled = true;
        this.controller.shutterButton.startRecording();
    }
}
