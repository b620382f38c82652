package app.ui;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

// The camera engine is set up on its preview: the camera's texture listener gets the preview's surface.
public final class InitialisedAdapter implements Runnable {
    public final BroadcastInfo controller;
    public final TextureListener listener;

    public InitialisedAdapter(BroadcastInfo controller, TextureListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void run() {
        TextureView view = this.controller.getPreviewView();
        SurfaceTexture surface = view.getSurfaceTexture();
        if (this.listener != null && surface != null) {
            this.listener.onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
        }
    }
}
