package app.ui;

import app.SegmentState;

import com.dalnera.ui.widget.shutterbutton.ShutterButton;

// The shutter started, went on or finished recording: the capture of the current format starts (BroadcastStarter), its
// progress goes to the camera, or it stops or is cancelled (a boomerang's with it).
public final class ShutterRecordingListener implements ShutterButton.RecordingListener {
    public final CameraViewController controller;

    public ShutterRecordingListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onRecordingStarted() {
        new BroadcastStarter(this.controller).start();
    }

    @Override
    public void onRecordingFinished(boolean cancelled) {
        CameraViewController controller = this.controller;
        controller.isShutterHeld = false;
        // The recording's clip is done: the timer hides until the next one; the clip marker blinks at a kept clip's end.
        if (!controller.recordedClips.isEmpty()) {
            controller.recordedClips.segment.setState(cancelled ? SegmentState.SOFT_DELETED : SegmentState.RECORDED);
        }
        if (CameraViewController.getCaptureMode(controller) == CaptureMode.BOOMERANG) {
            // The boomerang's burst ends with the shutter's recording: kept for review, or thrown away when cancelled.
            CaptureController boomerang = CameraViewController.getBoomerangController(controller);
            if (boomerang != null && boomerang.isRecording()) {
                boomerang.stop(!cancelled);
            }
        } else if (!cancelled) {
            CameraViewController.stopCameraPreview(controller);
        }
    }

    @Override
    public void onRecordingProgress(float progress) {
        this.controller.onRecordingProgress(progress);
    }
}
