/*
 * Draws a stroked circle centred in its bounds, sized from the shorter side so that the stroke
 * stays inside them.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// A ring of the given stroke width and colour drawn inside the bounds, used behind round avatars.
public final class CircleDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int strokeWidth;

    public CircleDrawable(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The stroke straddles the path, so half of it lies outside the radius. Example: bounds of
        // 100 by 80 with a stroke of 4 give a radius of 38, and the ring's outer edge reaches 40,
        // half of 80.
        float radius = (Math.min(bounds.width(), bounds.height()) - this.strokeWidth) / 2f;
        // Bounds no larger than the stroke give a radius of zero or less, and nothing is drawn.
        if (radius > 0) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, this.paint);
        }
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
