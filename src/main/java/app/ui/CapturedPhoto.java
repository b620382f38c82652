package app.ui;

import android.graphics.Bitmap;

// A photo the camera took: its bitmap, the camera side and rotation, until the camera releases it.
public final class CapturedPhoto {
    public Bitmap bitmap;
    public final CameraFacing facing;
    public final int rotation;

    public CapturedPhoto(Bitmap bitmap, CameraFacing facing, int rotation) {
        this.bitmap = bitmap;
        this.facing = facing;
        this.rotation = rotation;
    }

    public final void release() {
        this.bitmap = null;
    }
}
