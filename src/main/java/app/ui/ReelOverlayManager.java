package app.ui;

// Manages the overlays of a story viewer session; the session cache keeps it under the viewer's module name.
public interface ReelOverlayManager {
}
