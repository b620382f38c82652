// Stand-in for what the camera engine's two preview views share (this library's CameraPreviewView and the legacy one,
// com.facebook.igoptic's; not served): a texture view that previews nothing and listens to its own surface. It keeps its
// initialised callback and its started and stopped listeners for the view to tell; its flash mode is set at once, a focus
// point is reported focused, and a preview frame is a plain bitmap of the view's side.
package com.facebook.optic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import app.ui.CameraCallback;
import app.ui.CameraDeviceStandIn;
import app.ui.CameraFacing;

public abstract class PreviewTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    protected Runnable initialisedCallback;
    protected Runnable startedListener;
    protected Runnable stoppedListener;
    private CameraCallback focusListener;
    private String flashMode = "off";
    private boolean orientationLocked;

    protected PreviewTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public abstract CameraFacing getCameraFacing();

    public void setFocusPoint(float x, float y) {
        if (this.focusListener != null) {
            this.focusListener.onSuccess(new float[]{x, y});
        }
    }

    public String getFlashMode() {
        return this.flashMode;
    }

    public Bitmap getPreviewFrame() {
        return CameraDeviceStandIn.plainFrame(Math.max(1, getWidth()), Math.max(1, getHeight()), getCameraFacing());
    }

    public void setCameraInitialisedCallback(Runnable callback) {
        this.initialisedCallback = callback;
    }

    public void setFlashMode(String mode, CameraCallback callback) {
        this.flashMode = mode;
        if (callback != null) {
            callback.onSuccess(mode);
        }
    }

    public void setFocusCallbackListener(CameraCallback listener) {
        this.focusListener = listener;
    }

    public void setMediaOrientationLocked(boolean locked) {
        this.orientationLocked = locked;
    }

    public void setOnPreviewStartedListener(Runnable listener) {
        this.startedListener = listener;
    }

    public void setOnPreviewStoppedListener(Runnable listener) {
        this.stoppedListener = listener;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
