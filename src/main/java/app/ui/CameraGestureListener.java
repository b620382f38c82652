package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Gestures on the camera preview: a double tap turns to the other camera, a single tap focuses where it lands.
public final class CameraGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CameraViewController controller;

    public CameraGestureListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return this.controller.tryStartCapture();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        BroadcastInfo cameraSession = this.controller.cameraSession;
        if (cameraSession == null || !cameraSession.isOpen()) {
            return false;
        }
        cameraSession.focusAt(event.getX(), event.getY());
        cameraSession.showFocusAt(event.getX(), event.getY());
        return true;
    }
}
