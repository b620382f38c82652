package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.TextureView;

import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilter;
import com.dalnera.filterkit.filter.VideoFilter;

// Draws a frame through its filter onto a texture view's surface, or only into a bitmap; a stand-in for the GPU filter engine: the filter is a plain ColorMatrix (warmer and more saturated as its strength grows).
public final class RenderPipeline {
    public IgFilter filter;
    private TextureView view;
    private int width;
    private int height;
    private boolean released;

    // Once set up, the renderer is ready to draw filters: the filter strips' tiles show rendered thumbnails and a picked
    // filter tapped again opens its strength slider.
    public RenderPipeline(TextureView view, int width, int height) {
        setSurface(view, width, height);
        ConfigStore.get(ConfigKey.DEFAULT).enabled = true;
    }

    public final void setSurface(TextureView view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    private float getStrength() {
        if (this.filter instanceof VideoFilter) {
            VideoFilter videoFilter = (VideoFilter) this.filter;
            return videoFilter.filterId == 0 ? 0.0f : videoFilter.strength / 100.0f;
        }
        if (this.filter instanceof PhotoFilter) {
            return ((PhotoFilter) this.filter).strength / 100.0f;
        }
        return 0.0f;
    }

    private ColorMatrix getColorMatrix() {
        float strength = getStrength();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1.0f + 0.4f * strength);
        ColorMatrix warmth = new ColorMatrix();
        warmth.setScale(1.0f + 0.1f * strength, 1.0f, 1.0f - 0.1f * strength, 1.0f);
        matrix.postConcat(warmth);
        return matrix;
    }

    public final Bitmap render(Bitmap frame) {
        if (this.released || this.width <= 0 || this.height <= 0) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(getColorMatrix()));
        canvas.drawColor(Color.BLACK);
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, this.width, this.height), paint);
        }
        if (this.view != null && this.view.isAvailable()) {
            Canvas surface = this.view.lockCanvas();
            if (surface != null) {
                try {
                    surface.drawColor(Color.BLACK);
                    surface.drawBitmap(output, null, new Rect(0, 0, surface.getWidth(), surface.getHeight()), null);
                } finally {
                    this.view.unlockCanvasAndPost(surface);
                }
            }
        }
        return output;
    }

    public final void release() {
        this.released = true;
        this.view = null;
    }
}
