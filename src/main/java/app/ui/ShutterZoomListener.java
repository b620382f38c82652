package app.ui;

// Dragging from the shutter zooms the camera: the zoom reached becomes the base for the next drag.
public final class ShutterZoomListener implements ZoomListener {
    public final CameraViewController controller;

    public ShutterZoomListener(CameraViewController controller) {
        this.controller = controller;
    }

    public final void onZoom(float zoom) {
        this.controller.baseZoomLevel = Math.max(0.0f, zoom);
        CameraViewController.getCameraLogger(this.controller).zoomUsed = true;
    }
}
