package app.ui;

// The camera's zoom level, set from the camera or back to none.
public final class ZoomController {
    public float zoomLevel = 1.0f;

    public final void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public final void resetZoom() {
        this.zoomLevel = 1.0f;
    }
}
