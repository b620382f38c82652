package app.ui;

// What a camera screen's host is told by its camera controller: that the camera has been closed.
public interface CaptureHostCallbacks {
    void onCameraClosed();
}
