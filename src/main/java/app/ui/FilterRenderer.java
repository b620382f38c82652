/*
 * Draws a fixed source bitmap, scaled, onto a bound texture view and writes it to the cache
 * directory as a JPEG for an upload step. render uses the filter group only to clear its dirty
 * flag after a draw. bindSurface must come before render, and after release later renders do
 * nothing.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.dalnera.filterkit.filter.IgFilterGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Stand-in for the photo filter renderer (the GL filter engine is not rebuilt): draws the photo onto its preview surface and writes it out for upload.
public class FilterRenderer {
    private final Bitmap source;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextureView surface;
    private int width;
    private int height;

    public FilterRenderer(Bitmap source) {
        this.source = source;
    }

    /**
     * Width and height are the destination rectangle of each draw, so the source is stretched to
     * them whatever its aspect ratio.
     */
    public void bindSurface(TextureView surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    public void render(IgFilterGroup filterGroup) {
        if (this.surface == null) {
            return;
        }
        // lockCanvas returns null when the surface cannot be drawn on; the draw is then skipped
        // and the group stays dirty.
        Canvas canvas = this.surface.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawBitmap(this.source, null, new Rect(0, 0, this.width, this.height), this.paint);
        this.surface.unlockCanvasAndPost(canvas);
        filterGroup.dirty = false;
    }

    public void release() {
        this.surface = null;
    }

    public boolean enqueue(final UploadRequest request, IgFilterGroup filterGroup, RenderStep[] steps) {
        for (RenderStep step : steps) {
            if (step == RenderStep.UPLOAD) {
                // The name comes from the media key, so a second request with the same key
                // overwrites the earlier file.
                File file = new File(request.context.getCacheDir(), "render_" + request.photoSession.mediaKey + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 95; a failed compress or write returns false before any
                    // listener call, and outputFile stays unset.
                    if (!this.source.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                        return false;
                    }
                } catch (IOException e) {
                    return false;
                }
                request.outputFile = file;
            }
        }
        // The ready callback runs later on the main thread, even when no step was an upload.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                request.listener.onItemsReady();
            }
        });
        return true;
    }
}
