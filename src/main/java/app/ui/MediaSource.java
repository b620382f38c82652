package app.ui;

// Where a capture's media came from.
public enum MediaSource {
    CAMERA,
    GALLERY
}
