// Stand-in for the selfie sticker's front camera (a device is not rebuilt): it opens at once, and each preview frame it
// gives is a real bitmap of the preview's size in one plain colour, the front camera's blue, as CameraDeviceStandIn's.
package app.ui;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

public final class SelfieCameraDevice {
    private static final long FRAME_INTERVAL_MS = 100L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PreviewSize previewSize = new PreviewSize(0, 0);
    private SelfieFrameListener listener;
    private boolean previewing;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (SelfieCameraDevice.this.previewing && SelfieCameraDevice.this.listener != null) {
                SelfieCameraDevice.this.listener.onFrame(takeFrame());
            }
            if (SelfieCameraDevice.this.previewing) {
                SelfieCameraDevice.this.handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    public void setPreviewSize(PreviewSize previewSize) {
        this.previewSize = previewSize;
    }

    public void startPreview(SurfaceTexture surface, CameraFacing facing, int rotation, int width, int height,
            CameraQuality previewQuality, CameraQuality pictureQuality, final CameraCallback callback) {
        this.handler.removeCallbacks(this.frame);
        this.previewing = true;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(SelfieCameraDevice.this.previewSize);
            }
        });
        this.handler.post(this.frame);
    }

    public void closeCamera(boolean release, SurfaceTexture surface) {
        this.previewing = false;
        this.handler.removeCallbacks(this.frame);
    }

    // Frames go to the listener while the preview runs; null stops them.
    public void setListener(SelfieFrameListener listener) {
        this.listener = listener;
    }

    public void release() {
        closeCamera(true, null);
        this.listener = null;
    }

    private Bitmap takeFrame() {
        return CameraDeviceStandIn.plainFrame(Math.max(1, this.previewSize.width), Math.max(1, this.previewSize.height), CameraFacing.FRONT);
    }
}
