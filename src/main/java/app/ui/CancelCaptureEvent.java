package app.ui;

// Posted on the camera's bus: the capture under way is cancelled.
public final class CancelCaptureEvent {
}
