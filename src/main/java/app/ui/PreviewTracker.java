/*
 * Holds the layout of a captured photo in the story preview in public fields that other code sets:
 * crop box, pan, zoom, rotation, mirroring and flip. update pushes them to the PreviewRenderer by
 * combining them into one transform with LayoutController.buildTransform and redrawing. Until a
 * renderer is assigned, update does nothing.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.filterkit.filter.IgFilterGroup;

import java.util.ArrayList;
import java.util.List;

// Lays the captured photo out in the story preview: its crop box, pan, zoom, rotation, mirroring and flip, handed to the renderer.
public final class PreviewTracker {
    public final CameraStateProvider source;
    public final PinchZoomNuxController pinchZoomNux;
    public final View view;
    public final List<LayoutListener> listeners = new ArrayList<>();
    public final LayoutSettings flags = new LayoutSettings();
    public LayoutState cropState;
    public EffectLayer overlayLayer;
    public Runnable pendingTask;
    public PreviewRenderer renderer;
    public IgFilterGroup filterGroup;
    public int rotation;
    public float panX;
    public float panY;
    public float zoom;
    public boolean rotated;
    public boolean mirrored;
    public boolean flipped;
    public float cropX;
    public float cropY;
    public float cropWidth;
    public float cropHeight;
    public float scale;

    public PreviewTracker(CameraStateProvider source, PinchZoomNuxController pinchZoomNux, ViewGroup view) {
        this.source = source;
        this.pinchZoomNux = pinchZoomNux;
        this.view = view;
        // The crop state is built from the source's media at construction, so afterwards isActive
        // depends only on whether that state is enabled.
        this.cropState = new LayoutState(source.getMedia());
    }

    public final boolean isActive() {
        return this.cropState != null && this.cropState.isEnabled();
    }

    public static TextLayerState textState(PreviewTracker tracker) {
        return tracker.source.getTextLayerState();
    }

    public static void update(PreviewTracker tracker, MediaRecord media) {
        if (tracker.renderer == null) {
            return;
        }
        // Each call rebuilds the transform from all fields together, so setting one field and
        // calling update redraws with the others unchanged.
        tracker.renderer.transform = LayoutController.buildTransform(tracker.cropX, tracker.cropY, tracker.cropWidth, tracker.cropHeight,
                tracker.panX, tracker.panY, tracker.zoom, tracker.rotated, tracker.mirrored, tracker.flipped);
        tracker.renderer.render();
    }
}
