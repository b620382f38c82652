/*
 * Holds the zoom level and a pinch state whose scale follows it. setZoomLevel updates both, and it
 * tells the listener only when enabled is set and a listener exists.
 */
package app.ui;

// The camera's zoom level, set from the camera or back to none.
public final class ZoomController {
    public float zoomLevel = 1.0f;
    public final PinchState zoomState = new PinchState();
    public PinchListener zoomListener;
    public boolean enabled;
    public float savedScale = 1.0f;

    public final void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
        this.zoomState.scale = zoomLevel;
        // When disabled or with no listener, the values still change but no one is told.
        if (this.enabled && this.zoomListener != null) {
            this.zoomListener.onZoom(zoomLevel);
        }
    }

    public final void resetZoom() {
        // Puts only the level back to 1. The pinch scale stays until reset clears it, and the
        // listener is not told.
        this.zoomLevel = 1.0f;
    }

    public final void reset() {
        resetZoom();
        this.zoomState.clear();
    }

    // The pinch's current scale.
    public static final class PinchState {
        public float scale = 1.0f;

        public final float getScale() {
            return this.scale;
        }

        public final void clear() {
            this.scale = 1.0f;
        }
    }
}
