package app.ui;

// The camera has started.
public final class CameraStartEvent implements Event {
}
