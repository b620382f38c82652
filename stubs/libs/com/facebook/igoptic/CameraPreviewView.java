// Stand-in for the legacy optic camera library's preview view (not served; a camera engine is not rebuilt): a texture view
// that previews nothing (the newer library's PreviewTextureView, which keeps its listeners, flash mode and focus). Once its
// surface is there it tells its initialised callback and, while resumed, opens the shared legacy core (CameraCore) on it
// and tells its started listener; when the surface goes the preview stops.
package com.facebook.igoptic;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import app.ui.CameraCallback;
import app.ui.CameraCore;
import app.ui.CameraFacing;
import app.ui.PreviewSizeListener;

import com.facebook.optic.PreviewTextureView;

public class CameraPreviewView extends PreviewTextureView {
    // Resumed, the side asked for, the frame listener, the size listener, video mode, and the preview-to-view matrix.
    public boolean resumed = true;
    public CameraFacing cameraFacing = CameraFacing.BACK;
    public CameraCallback previewCallback;
    public PreviewSizeListener sizeListener;
    public boolean videoMode;
    public final Matrix previewMatrix = new Matrix();

    public CameraPreviewView(Context context) {
        this(context, null);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Opens the legacy core on this view's surface and starts the preview, telling the listeners.
    public void startPreview() {
        CameraCore core = CameraCore.instance;
        core.facing = this.cameraFacing;
        core.applyPreview(false, getSurfaceTexture());
        if (this.sizeListener != null) {
            this.sizeListener.onPreviewSizeChanged(getWidth(), getHeight());
        }
        if (this.startedListener != null) {
            this.startedListener.run();
        }
    }

    public CameraFacing getCameraFacing() {
        return this.cameraFacing;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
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
        CameraCore.instance.applyPreview(true, null);
        if (this.stoppedListener != null) {
            this.stoppedListener.run();
        }
        return true;
    }
}
