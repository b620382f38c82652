package app.ui;

// What moved the camera page open or shut.
public enum CameraTransitionSource {
    SWIPE
}
