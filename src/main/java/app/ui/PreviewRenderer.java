/*
 * Paints a captured photo onto the story preview's TextureView through a Canvas. Setting the size,
 * setting the filter group, resume and the shader library load each end in render. Render draws
 * only once the libraries have loaded and the surface is available, so earlier calls draw nothing
 * and a later one draws. The bitmap is read and rotated once in loadBitmap and reused on every
 * draw. transform is a plain field, read again on each render.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.TextureView;

import com.dalnera.creation.base.CropInfo;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;
import com.dalnera.util.creation.ShaderBridge;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

// Draws the captured photo into the story preview's texture view: its crop, laid out by the tracker's transform and shifted by the colour filter's offset.
public final class PreviewRenderer implements ShaderBridge.LoadCallback {
    public final Activity activity;
    public final UserSession userSession;
    public final PreviewEventListener callback;
    public final MediaDataSource source;
    public final CropInfo cropInfo;
    public final boolean fullResolution;
    public final boolean laidOut;
    public final int rotation;
    public final RenderCache cache;
    public PreviewSurfaceListener surfaceListener;
    public Matrix transform;
    public IgFilterGroup filterGroup;
    public TextureView textureView;
    public int width;
    public int height;
    /**
     * The decoded, upright capture, kept after the first successful read; while it stays null,
     * every render tries the read again.
     */
    private Bitmap bitmap;
    /**
     * Set only by onLibrariesLoaded; until then render returns at once.
     */
    private boolean librariesLoaded;

    public PreviewRenderer(Activity activity, UserSession userSession, PreviewEventListener callback, MediaDataSource source, CropInfo cropInfo,
                           boolean fullResolution, boolean laidOut, int rotation, Object inputFilter, Object outputFilter, RenderCache cache) {
        this.activity = activity;
        this.userSession = userSession;
        this.callback = callback;
        this.source = source;
        this.cropInfo = cropInfo;
        this.fullResolution = fullResolution;
        this.laidOut = laidOut;
        this.rotation = rotation;
        this.cache = cache;
    }

    public final boolean isActive() {
        return this.textureView != null && this.textureView.isAvailable();
    }

    /**
     * The texture view and its size arrive together, so the draw that follows uses matching width
     * and height.
     */
    public final void setSize(TextureView textureView, int width, int height) {
        this.textureView = textureView;
        this.width = width;
        this.height = height;
        render();
    }

    public final void setFilterGroup(IgFilterGroup filterGroup) {
        this.filterGroup = filterGroup;
        render();
    }

    public final void resume() {
        render();
    }

    @Override
    public final void onLibrariesLoaded() {
        this.librariesLoaded = true;
        render();
    }

    // The capture's bitmap, read once; a capture comes as a plain file path, which the resolver reads as a file: address.
    Bitmap loadBitmap() {
        if (this.bitmap == null && this.source != null && this.source.uri != null) {
            Uri uri = this.source.uri.getScheme() != null ? this.source.uri : Uri.fromFile(new File(this.source.uri.getPath()));
            try (InputStream in = this.source.contentResolver.openInputStream(uri)) {
                Bitmap decoded = in != null ? BitmapFactory.decodeStream(in) : null;
                // The rotation is applied to the pixels once, with filtering, so render can draw
                // the bitmap without turning the canvas; 90 or 270 swaps its width and height.
                if (decoded != null && this.rotation != 0) {
                    Matrix turn = new Matrix();
                    turn.postRotate(this.rotation);
                    decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), turn, true);
                }
                this.bitmap = decoded;
            } catch (IOException | RuntimeException e) {
                // A failed read is logged and leaves bitmap null, so this frame shows only black
                // and the next render tries again.
                Logger.error("PreviewRenderer", "cannot read " + this.source.uri, e);
            }
        }
        return this.bitmap;
    }

    public final void render() {
        // Skipped frames are not queued; only a later setter, resume or library load draws again.
        if (!this.librariesLoaded || !isActive()) {
            return;
        }
        Bitmap photo = loadBitmap();
        // lockCanvas gives null when the surface cannot be locked; then nothing is drawn and there
        // is nothing to unlock.
        Canvas canvas = this.textureView.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            // Black fills any area the photo does not cover, and it is all that shows when the
            // photo could not be read.
            canvas.drawColor(Color.BLACK);
            if (photo != null) {
                // A missing or empty crop rect means the whole bitmap is the source.
                Rect crop = this.cropInfo != null && !this.cropInfo.cropRect.isEmpty() ? this.cropInfo.cropRect : new Rect(0, 0, photo.getWidth(), photo.getHeight());
                Object filter = this.filterGroup != null ? this.filterGroup.getFilter(PreviewLayouts.COLOR_FILTER_SLOT) : null;
                // The filter's offset is a fraction of the drawn height: an offset of 0.1 on a
                // view 1920 high moves the photo down by 192 pixels.
                float offset = filter instanceof PhotoFilter ? ((PhotoFilter) filter).offset * this.height : 0.0f;
                canvas.save();
                // The transform is concatenated before the shift, so the offset is applied in the
                // transformed coordinates.
                if (this.transform != null) {
                    canvas.concat(this.transform);
                }
                canvas.translate(0.0f, offset);
                // The source crop is scaled to exactly width by height, so a crop of another
                // aspect ratio is stretched; FILTER_BITMAP_FLAG smooths that scaling.
                canvas.drawBitmap(photo, crop, new RectF(0, 0, this.width, this.height), new Paint(Paint.FILTER_BITMAP_FLAG));
                canvas.restore();
            }
        } finally {
            // Unlocking in finally posts the frame even if drawing throws, so the surface is never
            // left locked.
            this.textureView.unlockCanvasAndPost(canvas);
        }
    }
}
