/*
 * Holds the preview's crop size, offset, zoom and orientation flags in public fields and turns
 * them into one Matrix for the preview renderer. Callers set the fields, then call updateLayout,
 * which centres the crop box in the preview surface and stores buildTransform's result as the
 * renderer's transform. buildTransform reads no state of its own.
 */
package app.ui;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

// Lays the captured video out in the story preview: its crop box, offset, zoom, rotation, mirroring and flip, handed to the player's pipeline.
public final class LayoutController {
    public final CameraStateProvider cameraState;
    public final PinchZoomNuxController pinchZoomNux;
    public final View previewSurface;
    public final List<LayoutListener> layoutListeners = new ArrayList<>();
    public final LayoutSettings layoutSettings = new LayoutSettings();
    public LayoutState layoutState;
    public EffectLayer layer;
    public Runnable aspectRunnable;
    /**
     * Null until a renderer is attached, and updateLayout returns early while it is.
     */
    public EffectPipeline previewRenderer;
    public float offsetX;
    public float offsetY;
    /**
     * Added to 1 to give the scale, so 0 keeps the video at its size and 0.5 enlarges it to 1.5
     * times.
     */
    public float zoom;
    public boolean rotated;
    public boolean mirrored;
    public boolean flipped;
    public float cropWidth;
    public float cropHeight;
    public float cropScale;

    public LayoutController(CameraStateProvider cameraState, PinchZoomNuxController pinchZoomNux, ViewGroup previewSurface) {
        this.cameraState = cameraState;
        this.pinchZoomNux = pinchZoomNux;
        this.previewSurface = previewSurface;
        // The layout counts as enabled only when the camera state has a response.
        this.layoutState = new LayoutState(cameraState.getResponse());
    }

    public static TextLayerState textStateOf(LayoutController controller) {
        return controller.cameraState.getTextLayerState();
    }

    public static void updateLayout(LayoutController controller) {
        if (controller.previewRenderer == null) {
            return;
        }
        // Centres the crop box: a 1080 by 1920 surface with a 1080 by 1080 box gives cropX 0 and
        // cropY 420.
        float cropX = (controller.previewSurface.getWidth() - controller.cropWidth) / 2.0f;
        float cropY = (controller.previewSurface.getHeight() - controller.cropHeight) / 2.0f;
        controller.previewRenderer.transform = buildTransform(cropX, cropY, controller.cropWidth, controller.cropHeight,
                controller.offsetX, controller.offsetY, controller.zoom, controller.rotated, controller.mirrored, controller.flipped);
    }

    public static Matrix buildTransform(float cropX, float cropY, float cropWidth, float cropHeight, float offsetX, float offsetY,
                                        float zoom, boolean rotated, boolean mirrored, boolean flipped) {
        Matrix matrix = new Matrix();
        float centerX = cropX + cropWidth / 2.0f;
        float centerY = cropY + cropHeight / 2.0f;
        float scale = 1.0f + zoom;
        // Post-concatenation applies the scale, then the 90 degree turn, then the offset, each
        // about the crop box centre. A negative factor mirrors across that centre.
        matrix.postScale(mirrored ? -scale : scale, flipped ? -scale : scale, centerX, centerY);
        if (rotated) {
            matrix.postRotate(90.0f, centerX, centerY);
        }
        matrix.postTranslate(offsetX, offsetY);
        return matrix;
    }
}
