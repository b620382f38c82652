package app.ui;

import android.graphics.SurfaceTexture;

// The camera preview's surface appeared or went: the camera screen enables its controls or marks the preview gone.
public final class PreviewTextureListener extends TextureListener {
    public final CameraViewController controller;

    public PreviewTextureListener(CameraViewController controller) {
        super(controller.activity);
        this.controller = controller;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        this.controller.previewShown = true;
        CameraViewController.updateViewsForAvailableCamera(this.controller);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        this.controller.previewShown = false;
        return true;
    }
}
