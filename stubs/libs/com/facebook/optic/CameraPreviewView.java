// Stand-in for the optic camera library's preview view (not served; a camera engine is not rebuilt): a texture view that
// previews nothing (PreviewTextureView, which keeps its listeners, flash mode and focus). Once its surface is there it
// tells its initialised callback and, while resumed, starts the shared core's preview (OpticCore) and tells its started
// listener; paused, it stops the preview and tells its stopped listener.
package com.facebook.optic;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import app.ui.CameraCallback;
import app.ui.CameraFacing;
import app.ui.OpticCore;
import app.ui.PreviewSizeListener;

public class CameraPreviewView extends PreviewTextureView {
    // The product that opened it, whether it reports its product, its surface, size listener and rotation.
    public String productName;
    public boolean R;
    public SurfaceTexture surfaceTexture;
    public PreviewSizeListener sizeListener;
    public int rotation;
    // Resumed, the side asked for, the experiment's started callback, the frame listener, paused mode, error listener, video mode.
    public boolean resumed = true;
    public CameraFacing cameraFacing = CameraFacing.BACK;
    public Runnable previewStartedCallback;
    public CameraCallback previewCallback;
    public boolean previewPaused;
    public ErrorListener errorListener;
    public boolean videoMode;

    public CameraPreviewView(Context context) {
        this(context, null);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Before a capture: the core takes the picture at this view's side and size.
    public static void prepareCapture(CameraPreviewView view) {
        OpticCore.get().prepareCapture(view.cameraFacing, view.getWidth(), view.getHeight());
    }

    // Starts the preview on this view's surface, and tells the listeners.
    public void startPreview() {
        OpticCore core = OpticCore.get();
        core.prepareCapture(this.cameraFacing, getWidth(), getHeight());
        core.ready = true;
        core.prepared = true;
        core.previewing = true;
        if (this.startedListener != null) {
            this.startedListener.run();
        }
        if (this.previewStartedCallback != null) {
            this.previewStartedCallback.run();
        }
    }

    // Pauses the preview.
    public void pausePreview() {
        OpticCore.get().previewing = false;
        if (this.stoppedListener != null) {
            this.stoppedListener.run();
        }
    }

    // The preview fills the view, so a point in the view is the same point in the preview.
    public void mapPoints(float[] points) {
    }

    public CameraFacing getCameraFacing() {
        return this.cameraFacing;
    }

    public int getCurrentZoomLevel() {
        return (int) OpticCore.get().zoomPercent;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surfaceTexture = surface;
        if (this.initialisedCallback != null) {
            this.initialisedCallback.run();
        }
        if (this.resumed) {
            startPreview();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (this.sizeListener != null) {
            this.sizeListener.onPreviewSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.surfaceTexture = null;
        pausePreview();
        return true;
    }
}
