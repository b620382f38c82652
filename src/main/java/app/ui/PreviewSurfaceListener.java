/*
 * Feeds a story preview's TextureView surface lifecycle into a PreviewRenderer. When the surface
 * appears, the renderer gets the view's size and the filter group, and later size changes only
 * resize it. On destruction, the current PreviewEventListener hears onSurfaceDestroyed.
 */
package app.ui;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.dalnera.filterkit.filter.IgFilterGroup;

// Hands the story preview's texture surface to the photo renderer as it comes and goes, and tells the preview when it is gone.
public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final TextureView textureView;
    public final IgFilterGroup filterGroup;
    public final PreviewRenderer renderer;
    public PreviewEventListener callback;

    public PreviewSurfaceListener(TextureView textureView, IgFilterGroup filterGroup, PreviewRenderer renderer) {
        this.textureView = textureView;
        this.filterGroup = filterGroup;
        this.renderer = renderer;
        // Starts with whatever callback the renderer holds and registers itself back on the
        // renderer, so the two point at each other; setCallback can replace the callback later.
        this.callback = renderer.callback;
        renderer.surfaceListener = this;
    }

    public final void setCallback(PreviewEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.renderer.setSize(this.textureView, width, height);
        this.renderer.setFilterGroup(this.filterGroup);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.renderer.setSize(this.textureView, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.callback != null) {
            this.callback.onSurfaceDestroyed();
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
