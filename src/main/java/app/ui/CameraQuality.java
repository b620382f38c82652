package app.ui;

// The capture quality of the camera.
public enum CameraQuality {
    LOW,
    HIGH
}
