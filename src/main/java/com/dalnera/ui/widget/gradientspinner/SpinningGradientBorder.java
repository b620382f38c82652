/*
 * Draws a rounded-rectangle stroke with a sweep gradient, but only while spinning. onDraw runs
 * before the children are drawn, so the ring lies behind them. Each draw rotates the gradient by
 * the current angle, advances the angle by 6 degrees and requests the next frame. The ring
 * therefore keeps turning for as long as spinning stays true.
 */
package com.dalnera.ui.widget.gradientspinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// A frame around a button that draws a turning gradient ring while what the button started is pending.
public class SpinningGradientBorder extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean spinning;
    private float angle;

    public SpinningGradientBorder(Context context) {
        this(context, null);
    }

    public SpinningGradientBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call the ring would never draw.
        setWillNotDraw(false);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public final void setSpinning(boolean spinning) {
        this.spinning = spinning;
        invalidate();
    }

    public final boolean isSpinning() {
        return this.spinning;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.spinning) {
            return;
        }
        float inset = this.paint.getStrokeWidth() / 2;
        // The first colour repeats at the end, so the sweep has no seam where it wraps round.
        this.paint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, new int[]{0xFFF58529, 0xFFDD2A7B, 0xFF8134AF, 0xFFF58529}, null));
        Matrix matrix = new Matrix();
        matrix.setRotate(this.angle, getWidth() / 2f, getHeight() / 2f);
        this.paint.getShader().setLocalMatrix(matrix);
        // The corner radius is twice the stroke width, written as 4 × half of it.
        canvas.drawRoundRect(new RectF(inset, inset, getWidth() - inset, getHeight() - inset), 4 * inset, 4 * inset, this.paint);
        // At 6 degrees a frame, one full turn takes 60 frames.
        this.angle = (this.angle + 6) % 360;
        postInvalidateOnAnimation();
    }
}
