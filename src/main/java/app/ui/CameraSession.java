package app.ui;

import android.graphics.Bitmap;
import android.view.TextureView;

// The open camera as the camera screen reads it: its preview, flash mode and zoom.
public final class CameraSession {
    public TextureView previewView;
    public String flashMode = "off";
    public float zoomLevel = 1.0f;
    public boolean open;

    public boolean isOpen() {
        return this.open;
    }

    public String getFlashMode() {
        return this.flashMode;
    }

    public Bitmap getPreviewBitmap() {
        if (this.previewView != null && this.previewView.isAvailable()) {
            return this.previewView.getBitmap();
        }
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
