package app.ui;

// The event that hides the camera when the user swipes it away.
public final class HideEvent {
}
