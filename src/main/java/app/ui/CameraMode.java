package app.ui;

// What a camera host is doing with its camera: taking pictures, or recording video clips.
public enum CameraMode {
    PHOTO,
    CAMCORDER
}
