package app.ui;

/** OverlayCallbacks. */
public interface OverlayCallbacks {
}
