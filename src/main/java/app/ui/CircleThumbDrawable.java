/*
 * Draws a filled circle and, when the stroke width is positive, a ring over its edge, both centred
 * in the bounds with the same radius. Its intrinsic size is the width and height given to the
 * constructor, not the bounds. Alpha and colour filter reach only the fill paint, so the ring
 * keeps its own fixed colour.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// The round thumb of a video scrubber: a filled circle with a thin dark ring that keeps it visible on light frames.
public final class CircleThumbDrawable extends Drawable {
    private final int width;
    private final int height;
    private final int strokeWidth;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleThumbDrawable(int width, int height, int color, int strokeWidth) {
        this.width = width;
        this.height = height;
        this.strokeWidth = strokeWidth;
        this.fillPaint.setColor(color);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);
        this.strokePaint.setColor(0x33000000);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Example: bounds of 40 by 40 with a stroke of 2 give a radius of 19. The ring then spans
        // 18 to 20, so it stays inside the bounds and covers the fill's edge.
        float radius = Math.min(bounds.width(), bounds.height()) / 2.0f - this.strokeWidth / 2.0f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, this.fillPaint);
        // With a zero stroke the radius is half the shorter side and only the fill is drawn.
        if (this.strokeWidth > 0) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, this.strokePaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.height;
    }

    @Override
    public void setAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
