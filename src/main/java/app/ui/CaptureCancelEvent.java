package app.ui;

// A capture was cancelled.
public final class CaptureCancelEvent implements Event {
}
