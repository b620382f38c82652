package app.ui;

// Where a pinch to zoom stands: nothing zoomed, zooming, or shrinking back.
public enum ZoomState {
    IDLE,
    ZOOM,
    HIDE
}
