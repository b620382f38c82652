/*
 * Draws a bitmap as a size-by-size rounded square through a BitmapShader whose matrix scales the
 * short side to size and centres the image, cropping the long side. While progress is below 1, a
 * 0x99000000 veil covers the square from size*progress down to the bottom. setAlpha and
 * setColorFilter reach the picture paint only, not the veil.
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

// A tray thumbnail: its picture cropped to a square of the image size with rounded corners, and, while it is being made,
// a dark veil that lifts as its progress goes from 0 to 1.
public final class ThumbnailDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint veil = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerRadius;
    private final int size;
    public float progress = 1.0f;

    public ThumbnailDrawable(Bitmap bitmap, int cornerRadius, int size) {
        this.cornerRadius = cornerRadius;
        this.size = size;
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Example: a 200x100 bitmap with size 50 gives scale 0.5, so the image is 100x50, shifted
        // by (50-100)/2 = -25 horizontally and 0 vertically, and its middle 50 pixels show.
        // Math.max(1, ...) keeps a bitmap with a zero side from dividing by zero.
        float scale = (float) size / Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - bitmap.getWidth() * scale) / 2, (size - bitmap.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
        this.paint.setShader(shader);
        this.veil.setColor(0x99000000);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(0, 0, this.size, this.size);
        canvas.drawRoundRect(bounds, this.cornerRadius, this.cornerRadius, this.paint);
        if (this.progress < 1.0f) {
            // Example: progress 0.25 with size 80 veils y from 20 to 80, so three quarters stay
            // dark; at 0 the whole square is dark, and the veil shrinks toward the bottom as
            // progress grows.
            bounds.top = this.size * this.progress;
            canvas.drawRoundRect(bounds, this.cornerRadius, this.cornerRadius, this.veil);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because the rounded corners leave pixels undrawn and the veil is partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
