package app.ui;

// A capture has finished.
public final class CaptureCompleteEvent implements Event {
}
