package app.ui;

// Which arrangement of the camera's controls a camera screen uses.
public enum CameraPreset {
    DEFAULT,
    DIRECT_APP_REPLY_SPEED_CAM
}
