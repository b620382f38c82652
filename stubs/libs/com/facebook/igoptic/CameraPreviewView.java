// Stand-in for the legacy optic camera library's preview view (not served; a camera engine is not rebuilt): a texture view
// that previews nothing. Once its surface is there it tells its initialised callback and, while resumed, opens the shared
// legacy core (CameraCore) on it and tells its started listener; when the surface goes the preview stops. Its flash mode is
// set at once, a focus point is reported focused, and a preview frame is a plain bitmap.
package com.facebook.igoptic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import app.ui.CameraCallback;
import app.ui.CameraCore;
import app.ui.CameraDeviceStandIn;
import app.ui.CameraFacing;
import app.ui.PreviewSizeListener;

public class CameraPreviewView extends TextureView implements TextureView.SurfaceTextureListener {
    // Resumed, the side asked for, the frame listener, the size listener, video mode, and the preview-to-view matrix.
    public boolean D = true;
    public CameraFacing E = CameraFacing.BACK;
    public CameraCallback G;
    public PreviewSizeListener K;
    public boolean M;
    public final Matrix N = new Matrix();
    private Runnable initialisedCallback;
    private Runnable startedListener;
    private Runnable stoppedListener;
    private CameraCallback focusListener;
    private String flashMode = "off";
    private boolean orientationLocked;

    public CameraPreviewView(Context context) {
        this(context, null);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    // Opens the legacy core on this view's surface and starts the preview, telling the listeners.
    public void B() {
        CameraCore core = CameraCore.instance;
        core.facing = this.E;
        core.applyPreview(false, getSurfaceTexture());
        if (this.K != null) {
            this.K.onPreviewSizeChanged(getWidth(), getHeight());
        }
        if (this.startedListener != null) {
            this.startedListener.run();
        }
    }

    public void A(float x, float y) {
        if (this.focusListener != null) {
            this.focusListener.onSuccess(new float[]{x, y});
        }
    }

    public CameraFacing getCameraFacing() {
        return this.E;
    }

    public String getFlashMode() {
        return this.flashMode;
    }

    public Bitmap getPreviewFrame() {
        return CameraDeviceStandIn.plainFrame(Math.max(1, getWidth()), Math.max(1, getHeight()), this.E);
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
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.initialisedCallback != null) {
            this.initialisedCallback.run();
        }
        if (this.D) {
            B();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (this.K != null) {
            this.K.onPreviewSizeChanged(width, height);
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

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
