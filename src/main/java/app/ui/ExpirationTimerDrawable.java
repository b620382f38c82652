/*
 * Draws a circular timer as a filled pie wedge with an outline ring over it, at a fixed size of
 * twice the radius. Callers set startAngle and sweepAngle, then redraw. Alpha and color filter
 * changes go to both paints together.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

// A small clock face beside a disappearing message: a ring, and the arc of the hours it has left.
public final class ExpirationTimerDrawable extends Drawable {
    /**
     * The ring is always drawn at this radius, even if a caller later gives the drawable other
     * bounds.
     */
    private final int radius;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * In degrees, as Canvas.drawArc takes them. Angle 0 is at three o'clock, and angles grow
     * clockwise.
     */
    public float startAngle;
    public float sweepAngle;

    public ExpirationTimerDrawable(Context context, int radius) {
        this.radius = radius;
        this.ringPaint.setStyle(Paint.Style.STROKE);
        // Integer division, with a minimum of 1. A radius of 12 gives a stroke of 2; a radius of 4
        // gives 4/5 = 0, which is raised to 1.
        this.ringPaint.setStrokeWidth(Math.max(1, radius / 5));
        this.ringPaint.setColor(ColorResolver.getColor(context, R.color.grey_3));
        this.arcPaint.setStyle(Paint.Style.FILL);
        this.arcPaint.setColor(ColorResolver.getColor(context, R.color.grey_5));
        setBounds(0, 0, radius * 2, radius * 2);
    }

    @Override
    public void draw(Canvas canvas) {
        this.oval.set(getBounds());
        // useCenter true draws a filled wedge from the center. The ring comes next, so it covers
        // the wedge's outer edge.
        canvas.drawArc(this.oval, this.startAngle, this.sweepAngle, true, this.arcPaint);
        // The circle is inset by half the stroke so the stroke stays inside the bounds. For
        // example, radius 12 and stroke 2 give a circle of radius 11.
        canvas.drawCircle(this.oval.centerX(), this.oval.centerY(), this.radius - this.ringPaint.getStrokeWidth() / 2, this.ringPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.radius * 2;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.radius * 2;
    }

    @Override
    public void setAlpha(int alpha) {
        this.ringPaint.setAlpha(alpha);
        this.arcPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.ringPaint.setColorFilter(colorFilter);
        this.arcPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
