/*
 * Shows a photo's filtered preview on a ConstrainedTextureView by rendering filterGroup through
 * FilterRenderer. surfaceReady tracks whether a surface is bound: it becomes true after the first
 * render on availability and false on destruction. applyPendingChanges renders only when a change
 * is marked and the surface is ready. Upload goes through renderer.enqueue with an UPLOAD step
 * rather than an on-screen render.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.PhotoSession;
import com.dalnera.creation.base.ui.ConstrainedTextureView;
import com.dalnera.filterkit.filter.IgFilterGroup;

import info.greensoft.igplus.R;

public final class PhotoFilterPreview implements TextureView.SurfaceTextureListener, PreviewItem {
    private boolean pendingRender;
    private final View rootView;
    private final ConstrainedTextureView textureView;
    private final FilterRenderer renderer;
    private final IgFilterGroup filterGroup;
    private final PhotoSession photoSession;
    private final CreationSession creationSession;
    private boolean surfaceReady;

    public PhotoFilterPreview(View view, FilterRenderer renderer, IgFilterGroup group, CreationSession session, PhotoSession photoSession) {
        this.rootView = view;
        this.textureView = new ConstrainedTextureView(this.rootView.getContext());
        this.textureView.setSurfaceTextureListener(this);
        this.textureView.setAspectRatio(session.aspectRatio);
        ((ViewGroup) view.findViewById(R.id.filter_view_container)).addView(this.textureView, 0);
        this.renderer = renderer;
        this.filterGroup = group;
        new Rect();
        this.photoSession = photoSession;
        this.creationSession = session;
        this.surfaceReady = false;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.renderer.bindSurface(this.textureView, width, height);
        this.renderer.render(this.filterGroup);
        // surfaceReady is set only after the initial render, and pendingRender is left untouched
        // here.
        this.surfaceReady = true;
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        this.surfaceReady = false;
        // Returning true lets TextureView release the SurfaceTexture after the renderer is
        // released.
        this.renderer.release();
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final Bitmap getBitmap(int width, int height) {
        return this.textureView.getBitmap(width, height);
    }

    @Override
    public final void markDirty() {
        this.pendingRender = true;
    }

    @Override
    public final void applyPendingChanges() {
        // A mark made with no surface is kept. For example, markDirty, then surface available
        // (render one), then applyPendingChanges (render two, flag cleared).
        if (this.pendingRender && this.surfaceReady) {
            this.pendingRender = false;
            this.renderer.render(this.filterGroup);
        }
    }

    @Override
    public final boolean renderForUpload(ScrollViewListener scrollViewListener) {
        // The request carries the context, photo session, listener and the session's upload info
        // and extras. Whether enqueue accepted it is returned to the caller.
        return this.renderer.enqueue(new UploadRequest(this.rootView.getContext(), this.photoSession, null, scrollViewListener, this.creationSession.uploadInfo, this.creationSession.uploadExtras), this.filterGroup, new RenderStep[]{RenderStep.UPLOAD});
    }

    @Override
    public final boolean isVideo() {
        return false;
    }
}
