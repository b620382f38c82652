package app.ui;

// A capture started in the camera.
public final class CaptureStartedEvent implements Event {
}
