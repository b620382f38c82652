package app.ui;

// Where a story post was sent from: the camera, the recipient picker or the reply camera.
public enum PostSource {
    POSTED_FROM_CAMERA,
    POSTED_FROM_RECIPIENT_PICKER,
    POSTED_FROM_REPLY_CAMERA
}
