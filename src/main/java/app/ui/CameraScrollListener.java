package app.ui;

// Told when the camera page has come fully open or has shut.
public interface CameraScrollListener {
    void onCameraOpened(String entryName);

    void onCameraClosed(CameraTransitionSource source);
}
