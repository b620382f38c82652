package app.ui;

// Posted on the camera's bus: a capture starts.
public final class StartCaptureEvent {
}
