/*
 * Shows a filtered preview of a media item on a ConstrainedTextureView and drives the
 * FilterHolder's render pipeline, plus an optional VideoPlayer. Three refresh paths build a new
 * PhotoFilter from mediaItem: surface available, applyPendingChanges and renderForUpload. Each one
 * assigns the filter and requests a render only when holder.pipeline exists. markDirty only sets a
 * flag, and the change takes effect on the next applyPendingChanges, which also restarts an
 * attached player. Destroying the surface releases and clears the pipeline, so later refreshes
 * skip rendering until a pipeline is present again.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.creation.base.ui.ConstrainedTextureView;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilter;

import info.greensoft.igplus.R;

public final class FilterPreviewController implements TextureView.SurfaceTextureListener, PreviewItem {
    public boolean released;
    public boolean surfaceReady;
    public boolean paused;
    public boolean playing;
    /**
     * A view added to container by other code; stopPlayback removes it and clears this reference.
     */
    public ConstrainedTextureView overlayView;
    public VideoPlayer videoPlayer;
    /**
     * Set by markDirty and cleared by applyPendingChanges, so several marks between applies cause
     * a single rebuild.
     */
    private boolean filterChanged;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final View rootView;
    public final MediaItem mediaItem;
    public final ViewGroup container;
    public final ConstrainedTextureView textureView;
    public final FilterHolder filterHolder;
    public UserSession userSession;

    /**
     * The texture view is inserted at index 0 so it is drawn beneath the container's other
     * children. The surface is bound here with the given size and bound again once the real
     * surface exists.
     */
    public FilterPreviewController(View view, MediaItem item, FilterHolder holder, int width, int height, UserSession session) {
        this.rootView = view;
        this.mediaItem = item;
        this.container = (ViewGroup) view.findViewById(R.id.filter_view_container);
        this.textureView = new ConstrainedTextureView(this.rootView.getContext());
        this.textureView.setSurfaceTextureListener(this);
        this.textureView.setAspectRatio(this.mediaItem.aspectRatio);
        this.container.addView(this.textureView, 0);
        new Rect();
        this.filterHolder = holder;
        this.filterHolder.bindSurface(this.textureView, width, height);
        this.userSession = session;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Rebinds with the surface's actual dimensions before the first filter is assigned.
        this.filterHolder.bindSurface(this.textureView, width, height);
        FilterHolder holder = this.filterHolder;
        // Every refresh builds a fresh filter from the media item rather than mutating the previous one.
        IgFilter filter = buildFilter();
        RenderPipeline pipeline = holder.pipeline;
        if (pipeline != null) {
            pipeline.filter = filter;
            FilterHolder.requestRender(holder);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        FilterHolder holder = this.filterHolder;
        RenderPipeline pipeline = holder.pipeline;
        if (pipeline != null) {
            // The pipeline is released and nulled so that any later render request sees null and
            // skips.
            pipeline.release();
            holder.pipeline = null;
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself after this
        // callback.
        return false;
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
        this.filterChanged = true;
    }

    @Override
    public final void applyPendingChanges() {
        // For example, markDirty twice followed by applyPendingChanges once rebuilds once; a
        // second apply without a new mark does nothing.
        if (this.filterChanged) {
            this.filterChanged = false;
            if (this.videoPlayer != null) {
                // The player is reconfigured, given the item's userId and filterId as its source,
                // and then played, in that order.
                this.videoPlayer.configure(this.mediaItem);
                this.videoPlayer.setSource(this.mediaItem.userId, this.mediaItem.filterId);
                this.videoPlayer.play();
            }
            FilterHolder holder = this.filterHolder;
            IgFilter filter = buildFilter();
            RenderPipeline pipeline = holder.pipeline;
            if (pipeline != null) {
                pipeline.filter = filter;
                FilterHolder.requestRender(holder);
            }
        }
    }

    @Override
    public final boolean renderForUpload(ScrollViewListener scrollViewListener) {
        // The listener is replaced before the render request. True is returned even when there is
        // no pipeline and nothing is rendered.
        this.filterHolder.listener = new FilterCallback(this, scrollViewListener);
        FilterHolder holder = this.filterHolder;
        IgFilter filter = buildFilter();
        RenderPipeline pipeline = holder.pipeline;
        if (pipeline != null) {
            pipeline.filter = filter;
            FilterHolder.requestRender(holder);
        }
        return true;
    }

    @Override
    public final boolean isVideo() {
        return true;
    }

    private IgFilter buildFilter() {
        // Filter is built for the session of mediaItem.userId with mediaItem.filterId applied.
        PhotoFilter photoFilter = new PhotoFilter(SessionHolder.getInstance().forUser(this.mediaItem.userId), ConfigKey.COVER_FRAME);
        // setStrength receives mediaItem.filterId as it stands.
        photoFilter.setStrength(this.mediaItem.filterId);
        return photoFilter;
    }

    public final void releaseSession() {
        // The released flag makes this run start() at most once; videoPlayer must be non-null
        // here, since it is not checked.
        if (!this.released) {
            this.released = true;
            this.videoPlayer.start();
        }
    }

    public final void pause() {
        // Acts only when playing with a player attached, and moves the state from playing to
        // paused.
        if (this.playing && this.videoPlayer != null) {
            this.videoPlayer.pause();
            this.playing = false;
            this.paused = true;
        }
    }

    public final void stopPlayback() {
        // The overlay is removed from container before the references are cleared. With no player,
        // the call does nothing.
        if (this.videoPlayer != null) {
            this.videoPlayer.release();
            this.container.removeView(this.overlayView);
            this.videoPlayer.setOutput(null);
            this.overlayView = null;
            this.videoPlayer = null;
        }
    }
}
