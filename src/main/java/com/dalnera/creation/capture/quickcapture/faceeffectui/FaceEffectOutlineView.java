/*
 * Draws a fixed closed outline as a white, round-capped dashed stroke whose dashes can travel
 * around it. The constructor builds the path in its own small coordinate space and sets up a
 * looping animator. When the size changes, onMeasure fits the path to the view and derives the
 * dash length from the fitted path. setPhase, driven by that animator, shifts the dashes and
 * redraws.
 */
package com.dalnera.creation.capture.quickcapture.faceeffectui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import info.greensoft.igplus.R;

public class FaceEffectOutlineView extends View {
    public static final Interpolator INTERPOLATOR = new LinearInterpolator();
    public Paint paint;
    /**
     * Set in onMeasure to one thirtieth of the fitted path length, giving 15 dashes and 15 equal
     * gaps; it stays 0 until the first measure.
     */
    public float dashLength;
    public ObjectAnimator animator;
    public Path path;
    /**
     * Starting at -1 makes the first measure pass always fit the path, since no measured size is
     * negative.
     */
    public int lastWidth = -1;
    public int lastHeight = -1;

    public FaceEffectOutlineView(Context context) {
        this(context, null);
    }

    public FaceEffectOutlineView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FaceEffectOutlineView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        Paint paint = this.paint;
        Paint.Cap cap = Paint.Cap.ROUND;
        paint.setStrokeCap(cap);
        Paint paint2 = this.paint;
        Paint.Join join = Paint.Join.ROUND;
        paint2.setStrokeJoin(join);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth((float) context.getResources().getDimensionPixelSize(R.dimen.face_effect_outline_stroke_width));
        // Coordinates span roughly 0 to 80 across and 1.5 to 100.5 down; onMeasure rescales them,
        // so only their proportions matter.
        this.path = new Path();
        this.path.moveTo(66.88f, 83.56f);
        this.path.cubicTo(73.08f, 75.33f, 76.72f, 65.39f, 78.07f, 55.23f);
        this.path.cubicTo(79.95f, 41.14f, 78.51f, 23.46f, 68.41f, 12.52f);
        this.path.cubicTo(61.42f, 4.960000000000001f, 50.760000000000005f, 1.5f, 40.14f, 1.5f);
        this.path.cubicTo(29.520000000000003f, 1.5f, 18.85f, 4.960000000000001f, 11.870000000000001f, 12.52f);
        this.path.cubicTo(1.7600000000000002f, 23.46f, 0.32999999999999996f, 41.14f, 2.2f, 55.23f);
        this.path.cubicTo(3.56f, 65.39f, 7.2f, 75.33f, 13.4f, 83.56f);
        this.path.cubicTo(19.82f, 92.09f, 28.29f, 100.5f, 40.14f, 100.5f);
        this.path.cubicTo(51.99f, 100.5f, 60.45f, 92.09f, 66.88f, 83.56f);
        this.path.close();
        // ObjectAnimator finds setPhase through the property name "phase", so renaming that method
        // stops the animation without a compile error.
        this.animator = ObjectAnimator.ofFloat(this, "phase", new float[]{0.0f, 1.0f});
        this.animator.setInterpolator(INTERPOLATOR);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
        this.animator.setDuration(5000);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredWidth != this.lastWidth || measuredHeight != this.lastHeight) {
            this.lastWidth = measuredWidth;
            this.lastHeight = measuredHeight;
            RectF rectF = new RectF();
            // Bounds come from the current path, which an earlier size may already have fitted, so
            // each new fit works from the last one.
            this.path.computeBounds(rectF, true);
            // Center the outline in the view, then scale it to 80% of the view height.
            Matrix matrix = new Matrix();
            matrix.setTranslate((((float) this.lastWidth) - rectF.width()) / 2.0f - rectF.left, (((float) this.lastHeight) - rectF.height()) / 2.0f - rectF.top);
            this.path.transform(matrix);
            matrix = new Matrix();
            // Scaling around the view centre keeps the centred outline centred; for a 500 px tall
            // view and a path about 99 units tall, scale is 400 / 99, about 4.04.
            float scale = (((float) this.lastHeight) * 0.8f) / rectF.height();
            matrix.setScale(scale, scale, ((float) this.lastWidth) / 2.0f, ((float) this.lastHeight) / 2.0f);
            this.path.transform(matrix);
            this.dashLength = new PathMeasure(this.path, false).getLength() / 30.0f;
            Paint paint = this.paint;
            float dashLength = this.dashLength;
            paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0.0f));
        }
    }

    // Called by the "phase" animator to move the dashes along the outline.
    public void setPhase(float phase) {
        Paint paint = this.paint;
        float dashLength = this.dashLength;
        // The offset is phase times 30 dash lengths, which is 15 whole dash-plus-gap periods, so
        // phase 1 matches phase 0 and the loop restarts without a jump; negative phases clamp to
        // 0.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, Math.max(((phase * dashLength) * 15.0f) * 2.0f, 0.0f)));
        invalidate();
    }
}
