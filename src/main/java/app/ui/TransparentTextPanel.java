/*
 * The overlay view stands in for the text panel's gradient. At construction the photo URL is
 * loaded into it when it is an IgImageView. It is shown unless the state is HIDDEN or DISABLED,
 * and drawn where the gradient would be. The panel also marks the text layer transparent and the
 * camera view disabled. Offset, gradient-set, camera-switch and panel-visibility callbacks do
 * nothing.
 */
package app.ui;

import android.graphics.Canvas;
import android.view.View;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// The see-through text backdrop: the replied-to photo shows behind the text instead of a gradient.
public final class TransparentTextPanel implements TextPanelCallbacks {
    public final View overlayView;
    public final PhotoUrls photoUrls;

    public TransparentTextPanel(View overlayView, PhotoUrls photoUrls) {
        this.overlayView = overlayView;
        this.photoUrls = photoUrls;
        // Without photo URLs, or with another kind of view, the overlay keeps whatever it already
        // shows.
        if (overlayView instanceof IgImageView && photoUrls != null) {
            ((IgImageView) overlayView).setUrl(photoUrls.getUrl(overlayView.getContext()));
        }
    }

    @Override
    public void onStateChanged(TextToCamState state) {
        this.overlayView.setVisibility(state == TextToCamState.HIDDEN || state == TextToCamState.DISABLED ? View.GONE : View.VISIBLE);
    }

    @Override
    public void drawGradient(Canvas canvas) {
        if (this.overlayView.getVisibility() == View.VISIBLE) {
            this.overlayView.draw(canvas);
        }
    }

    @Override
    public void onOffsetChanged(float offset) {
    }

    @Override
    public void applyOpacityTo(TextLayerState textLayerState) {
        textLayerState.transparent = true;
    }

    @Override
    public void applyEnabledTo(CameraViewState cameraViewState) {
        cameraViewState.enabled = false;
    }

    @Override
    public void setGradientSet(GradientSet gradientSet) {
    }

    @Override
    public void rotateCameraSwitch() {
    }

    @Override
    public void onPanelVisibilityChanged(boolean isRevealed) {
    }
}
