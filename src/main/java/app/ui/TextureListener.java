/*
 * Owns a Surface built from the TextureView's SurfaceTexture. It is created when the texture
 * becomes available and given to player if one is set. On destruction the player is detached, the
 * surface is released, and true is returned. Size changes and frame updates are ignored.
 */
package app.ui;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

// Hands the preview's texture surface to the video player when it appears and takes it back when it goes.
public class TextureListener implements TextureView.SurfaceTextureListener {
    public final Activity activity;
    /**
     * A player set after the texture is already available is not given the surface by this class.
     */
    public VideoPlayer player;
    public Object renderer;
    private Surface surface;

    public TextureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        this.surface = new Surface(texture);
        if (this.player != null) {
            this.player.setSurface(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (this.player != null) {
            // The player is detached before the surface is released, so it never holds a released
            // surface.
            this.player.setSurface(null);
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
