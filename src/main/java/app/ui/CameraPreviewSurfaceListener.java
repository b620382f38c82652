/*
 * Starts the live-with preview through the presenter's static startPreview once the TextureView's
 * surface exists, passing the session and camera this listener was built with and the surface's
 * width and height. Size changes and frame updates are ignored, so the preview keeps the size it
 * had when it started.
 */
package app.ui;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

// The live-with sheet's camera preview starts once its surface exists.
public final class CameraPreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final CoBroadcastInvitePresenter presenter;
    public final CoBroadcastSession session;
    public final LiveCameraController camera;

    public CameraPreviewSurfaceListener(CoBroadcastInvitePresenter presenter, CoBroadcastSession session, LiveCameraController camera) {
        this.presenter = presenter;
        this.session = session;
        this.camera = camera;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        CoBroadcastInvitePresenter.startPreview(this.presenter, this.session, this.camera, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself; this listener keeps
     * no reference to it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
