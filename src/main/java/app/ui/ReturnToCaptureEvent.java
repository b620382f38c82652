package app.ui;

// Posted on the camera's bus: the camera goes back to capture from an effect that needs resetting.
public final class ReturnToCaptureEvent {
}
