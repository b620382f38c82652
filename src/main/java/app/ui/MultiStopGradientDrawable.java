/*
 * Paints its bounds with a vertical linear gradient. The shader is rebuilt whenever the bounds
 * change, and draw fills the bounds with it. Alpha and colour filter changes only touch the paint
 * and then redraw.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** A top-to-bottom gradient through several colors at set positions. */
public final class MultiStopGradientDrawable extends Drawable {
    private final int[] colors;
    private final float[] positions;
    private final Paint paint = new Paint(Paint.DITHER_FLAG);

    public MultiStopGradientDrawable(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Both x ends are 0, so the colour changes only with y. With colors {A, B, C}, positions
        // {0, 0.5, 1} and bounds from y 100 to 300, B falls at y 200; the two arrays must be the
        // same length.
        this.paint.setShader(new LinearGradient(0.0f, bounds.top, 0.0f, bounds.bottom, this.colors, this.positions, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), this.paint);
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
