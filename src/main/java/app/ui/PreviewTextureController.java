/*
 * Creates the texture view a video preview draws on and relays its surface events. An available
 * surface is wrapped for the VideoPlayer, if one is set, and passed on to the listener; a
 * destroyed one is detached and released together with the video source. The listener is an
 * untyped Object that is tested on each call: as a SurfaceTextureListener it gets every event, and
 * as a ScrubEventListener it gets a presenter created when the surface appears and released when
 * it goes.
 */
package app.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.dalnera.creation.base.ui.ConstrainedTextureView;

/** Makes the texture view a video preview draws on, and tells its listener when the surface comes and goes. */
public class PreviewTextureController implements TextureView.SurfaceTextureListener {
    public final Context context;
    public VideoPlayer player;
    /**
     * May be either, both or neither of the two listener types; null matches neither instanceof
     * test, so all forwarding is skipped.
     */
    public Object listener;
    public VideoSource videoSource;
    public SurfaceTexture surface;
    /**
     * Owned here: created from the texture when a player is present, then released and cleared
     * when the texture is destroyed.
     */
    private Surface playerSurface;

    /** The video that plays on the preview surface. */
    public interface VideoSource {
        void prepare();

        void release();
    }

    public PreviewTextureController(Context context) {
        this.context = context;
    }

    public ConstrainedTextureView createTextureView(Context context) {
        ConstrainedTextureView view = new ConstrainedTextureView(context);
        view.setSurfaceTextureListener(this);
        return view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = surface;
        if (this.player != null) {
            this.playerSurface = new Surface(surface);
            this.player.setSurface(this.playerSurface);
        }
        if (this.listener instanceof TextureView.SurfaceTextureListener) {
            ((TextureView.SurfaceTextureListener) this.listener).onSurfaceTextureAvailable(surface, width, height);
        }
        if (this.listener instanceof ScrubEventListener) {
            ((ScrubEventListener) this.listener).createPresenter(null, new PreviewOptions(surface, width, height));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (this.listener instanceof TextureView.SurfaceTextureListener) {
            ((TextureView.SurfaceTextureListener) this.listener).onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.surface = null;
        if (this.player != null) {
            // The player is detached before its Surface is released, so it never holds a surface
            // that has already been released.
            this.player.setSurface(null);
        }
        if (this.playerSurface != null) {
            this.playerSurface.release();
            this.playerSurface = null;
        }
        if (this.videoSource != null) {
            this.videoSource.release();
        }
        if (this.listener instanceof ScrubEventListener) {
            ((ScrubEventListener) this.listener).releasePresenter(null);
        }
        // True lets the TextureView release the texture itself; when the listener forwards surface
        // events, its own answer decides instead.
        return !(this.listener instanceof TextureView.SurfaceTextureListener)
                || ((TextureView.SurfaceTextureListener) this.listener).onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (this.listener instanceof TextureView.SurfaceTextureListener) {
            ((TextureView.SurfaceTextureListener) this.listener).onSurfaceTextureUpdated(surface);
        }
    }
}
