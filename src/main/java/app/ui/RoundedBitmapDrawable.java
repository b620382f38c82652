/*
 * A Drawable that paints its bitmap through a BitmapShader, so a single rounded rectangle over the
 * bounds shows the image with clipped corners. The shader is built once in the constructor, while
 * the bounds and corner radius are applied on each draw.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** A bitmap drawn with rounded corners over the drawable's bounds, scaled by the given matrix when there is one. */
public final class RoundedBitmapDrawable extends Drawable {
    private final Bitmap bitmap;
    private final float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();

    public RoundedBitmapDrawable(Bitmap bitmap, float cornerRadius, Matrix matrix) {
        this.bitmap = bitmap;
        this.cornerRadius = cornerRadius;
        // CLAMP repeats the edge pixels wherever the drawn area extends beyond the bitmap; without
        // a matrix, the bitmap sits unscaled at the canvas origin.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (matrix != null) {
            shader.setLocalMatrix(matrix);
        }
        this.paint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        // The bounds are copied on every draw, so a bounds change needs no other step.
        this.rect.set(getBounds());
        canvas.drawRoundRect(this.rect, this.cornerRadius, this.cornerRadius, this.paint);
    }

    /**
     * The intrinsic size is the bitmap's pixel size, whatever scaling the matrix applies.
     */
    @Override
    public int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
