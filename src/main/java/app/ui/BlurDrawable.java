/*
 * Each draw insets the bounds and takes a new snapshot first when one is needed: when marked
 * stale, in live mode, or with no bitmap yet. The snapshot redraws the sources into a small bitmap
 * and box-blurs it. The draw then paints that bitmap scaled back up through a shader, clipped to a
 * rounded rectangle, under up to four tint layers. The builder supplies the insets, radius,
 * colours, downsample factor, target and sources. The bitmap is owned here and freed by release().
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.TextureView;
import android.view.View;

// A rounded background that shows, blurred, what the source views draw beneath its target view, under a tint.
public final class BlurDrawable extends Drawable {
    private final RoundedBackgroundBuilder builder;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final RectF area = new RectF();
    private final int[] targetLocation = new int[2];
    private final int[] sourceLocation = new int[2];
    /**
     * The downscaled, blurred snapshot. It is recycled by release() and replaced whenever the
     * needed size changes.
     */
    private Bitmap blurred;
    /**
     * Starts true so the first draw with non-empty bounds captures.
     */
    private boolean stale = true;
    /**
     * When set, every draw recaptures, which means a full redraw of every source and a blur per
     * frame.
     */
    public boolean liveUpdate;

    public BlurDrawable(RoundedBackgroundBuilder builder) {
        this.builder = builder;
    }

    // Takes a new picture of the sources at the next draw.
    public void invalidateBlur() {
        this.stale = true;
        invalidateSelf();
    }

    public void release() {
        if (this.blurred != null) {
            this.blurred.recycle();
            this.blurred = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        // Only the painted area is inset. The shader stays mapped to the full bounds, so the blur
        // still lines up with what lies beneath. Example: baseInset 2 plus inset 4 pulls each edge
        // in by 6 px.
        int inset = this.builder.baseInset + this.builder.inset;
        this.area.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        float radius = this.builder.cornerRadius;
        if (this.stale || this.liveUpdate || this.blurred == null) {
            capture(bounds);
            this.stale = false;
        }
        if (this.blurred != null) {
            BitmapShader shader = new BitmapShader(this.blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Maps the small bitmap back onto the bounds by width. Example: bounds 400 wide with
            // factor 4 gives a 100-wide bitmap and a scale of 4.
            float scale = (float) bounds.width() / this.blurred.getWidth();
            this.shaderMatrix.setScale(scale, scale);
            this.shaderMatrix.postTranslate(bounds.left, bounds.top);
            shader.setLocalMatrix(this.shaderMatrix);
            this.bitmapPaint.setShader(shader);
            canvas.drawRoundRect(this.area, radius, radius, this.bitmapPaint);
        }
        // Tints stack in this order over the blur. A colour of 0 skips its layer.
        drawTint(canvas, this.builder.backgroundColor, radius);
        drawTint(canvas, this.builder.color, radius);
        drawTint(canvas, this.builder.overlayColor, radius);
        drawTint(canvas, this.builder.dimmingColor, radius);
    }

    private void drawTint(Canvas canvas, int color, float radius) {
        if (color == 0) {
            return;
        }
        this.tintPaint.setColor(color);
        canvas.drawRoundRect(this.area, radius, radius, this.tintPaint);
    }

    private void capture(Rect bounds) {
        // Factor and size are held at 1 or more, so a zero factor never divides by zero and
        // createBitmap never gets a zero size.
        int factor = Math.max(1, this.builder.downsampleFactor);
        int width = Math.max(1, bounds.width() / factor);
        int height = Math.max(1, bounds.height() / factor);
        // Reuses the bitmap while its size matches; otherwise the old one is recycled before a new
        // one is made.
        if (this.blurred == null || this.blurred.getWidth() != width || this.blurred.getHeight() != height) {
            release();
            this.blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Cleared on each capture so the previous snapshot never shows through transparent
        // sources.
        this.blurred.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(this.blurred);
        // The canvas is scaled down so sources draw in full-size coordinates into the small
        // bitmap.
        canvas.scale(1.0f / factor, 1.0f / factor);
        // Sources are drawn at their window offset from the target, so the snapshot shows what
        // sits under the target. Example: a source at y 100 and a target at y 300 draws the source
        // at y -200.
        this.builder.target.getLocationInWindow(this.targetLocation);
        for (Object source : this.builder.sources) {
            // A TextureView's content is copied through getBitmap instead of View.draw. The copy
            // is recycled as soon as it is drawn.
            if (source instanceof TextureView) {
                TextureView textureView = (TextureView) source;
                Bitmap frame = textureView.isAvailable() ? textureView.getBitmap() : null;
                if (frame != null) {
                    textureView.getLocationInWindow(this.sourceLocation);
                    canvas.drawBitmap(frame, this.sourceLocation[0] - this.targetLocation[0],
                            this.sourceLocation[1] - this.targetLocation[1], null);
                    frame.recycle();
                }
            } else if (source instanceof View) {
                View view = (View) source;
                // Hidden views are skipped. The target is skipped too, since drawing it would draw
                // this background into its own snapshot.
                if (view.getVisibility() != View.VISIBLE || view == this.builder.target) {
                    continue;
                }
                view.getLocationInWindow(this.sourceLocation);
                // Saving and restoring keeps each source's translation from carrying over to the
                // next source.
                int save = canvas.save();
                canvas.translate(this.sourceLocation[0] - this.targetLocation[0], this.sourceLocation[1] - this.targetLocation[1]);
                view.draw(canvas);
                canvas.restoreToCount(save);
            } else if (source instanceof Drawable) {
                ((Drawable) source).draw(canvas);
            }
        }
        // The radius shrinks with the bitmap and is held at 1 or more. Example: blurRadius 20 with
        // factor 4 blurs by 5.
        boxBlur(this.blurred, Math.max(1, this.builder.blurRadius / factor));
    }

    // Two passes of a box blur, across and down.
    private static void boxBlur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] out = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        blurPass(pixels, out, width, height, radius, 1, width);
        // The second pass swaps length with lines and the two steps, so it walks columns. A step
        // of width moves down a column, and a lineStep of 1 moves to the next column.
        blurPass(out, pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Each output pixel averages every channel over a window clamped to the line's ends, so edge
     * pixels average fewer neighbours. Example: radius 2 at i 0 averages k 0 to 2, a count of 3.
     */
    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = in[base + k * step];
                    // The unsigned shift keeps alpha from sign-extending into a negative sum.
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                    count++;
                }
                // Integer division truncates each channel's average.
                out[base + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter affect only the blurred picture; the tints keep their own paint.
        this.bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
