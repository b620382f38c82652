package app.ui;

// A capture has started.
public final class CaptureStartEvent implements Event {
}
