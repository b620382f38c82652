package app.ui;

// Where a story capture's media came from: the camera, or the gallery it was imported from.
public enum TextCameraSource {
    CAMERA,
    GALLERY
}
