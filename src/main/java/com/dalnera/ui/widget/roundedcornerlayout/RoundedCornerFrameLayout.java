/*
 * Clips all child drawing to a rounded rectangle the size of the view, then draws an outline along
 * the same shape over the children. The shape is rebuilt on each draw, so it follows size changes.
 */
package com.dalnera.ui.widget.roundedcornerlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Frame layout whose children are clipped to rounded corners, with an outline stroke.
public class RoundedCornerFrameLayout extends FrameLayout {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float cornerRadius;

    public RoundedCornerFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Corners are a fixed 18 dp, and the outline defaults to 1 dp wide.
        this.cornerRadius = 18 * density;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(0x33000000);
        this.strokePaint.setStrokeWidth(density);
        setWillNotDraw(false);
    }

    public void setStrokeWidth(float width) {
        this.strokePaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        this.bounds.set(0, 0, getWidth(), getHeight());
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        // Save and restore limit the clip to the children, so the outline drawn next is not cut by
        // it.
        canvas.save();
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
        // Android treats a stroke width of 0 as a one-pixel hairline, so width 0 is skipped and
        // means no outline.
        if (this.strokePaint.getStrokeWidth() > 0) {
            canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.strokePaint);
        }
    }
}
