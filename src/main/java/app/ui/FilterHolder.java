/*
 * Ties a video file to a render pipeline on a texture view and reads the file's first frame
 * lazily, keeping it once read. requestRender does nothing until bindSurface has made a pipeline.
 * Otherwise it renders the frame and hands a non-null result to the pending callback once.
 */
package app.ui;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.TextureView;

// A video's cover frame in the album strip, drawn through its filter by the pipeline bound to the item's surface; a stand-in for the GPU filter renderer, the filter is a plain ColorMatrix (RenderPipeline).
public final class FilterHolder {
    public final String filePath;
    public RenderPipeline pipeline;
    public FilterCallback listener;
    private Bitmap frame;

    public FilterHolder(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The first call creates the pipeline; later calls rebind the same pipeline to a new view and
     * size.
     */
    public final void bindSurface(TextureView view, int width, int height) {
        if (this.pipeline == null) {
            this.pipeline = new RenderPipeline(view, width, height);
        } else {
            this.pipeline.setSurface(view, width, height);
        }
    }

    /**
     * A failed read leaves the frame null, so the next call tries the file again.
     */
    private Bitmap getFrame() {
        if (this.frame == null && this.filePath != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this.filePath);
                this.frame = retriever.getFrameAtTime(0);
            } catch (RuntimeException e) {
                Logger.error("FilterHolder", "cannot read a frame of " + this.filePath, e);
            } finally {
                try {
                    // Release runs on every path, and any exception it throws is swallowed.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return this.frame;
    }

    public static void requestRender(FilterHolder holder) {
        RenderPipeline pipeline = holder.pipeline;
        if (pipeline == null) {
            return;
        }
        Bitmap rendered = pipeline.render(holder.getFrame());
        FilterCallback callback = holder.listener;
        if (callback != null && rendered != null) {
            // The listener is cleared before the call, so each listener that is set receives at
            // most one bitmap.
            holder.listener = null;
            callback.onRendered(rendered);
        }
    }
}
