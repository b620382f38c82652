package app.ui;

import android.database.DataSetObserver;

// When the list under a zoom changes, the zoomed media shrinks back into its place.
public final class ZoomDataObserver extends DataSetObserver {
    private final MediaZoomController controller;

    public ZoomDataObserver(MediaZoomController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged() {
        if (this.controller.isZooming()) {
            this.controller.zoomState = ZoomState.HIDE;
            this.controller.savedOverlayAlpha = this.controller.overlayAlpha;
            this.controller.fadeSpring.setEndValue(1.0).addListener(this.controller).setCurrentValue(0.0);
        }
    }
}
