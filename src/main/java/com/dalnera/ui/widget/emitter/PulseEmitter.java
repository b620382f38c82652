/*
 * Draws one stroked ring whose radius grows and whose alpha falls as an animator moves a progress
 * value from 0 to 1. The animator runs every 1.5 seconds and repeats until it is stopped.
 * startPulsing creates the animator, and each frame stores the progress and invalidates the view.
 * onDraw reads that progress and draws nothing while no animator exists. stopPulsing, which also
 * runs on leaving the window, cancels the animator and resets progress to 0.
 */
package com.dalnera.ui.widget.emitter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// Draws rings that grow and fade out from the centre, behind a live user's avatar.
public class PulseEmitter extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public PulseEmitter(Context context) {
        this(context, null);
    }

    public PulseEmitter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.rgb(0xED, 0x49, 0x56));
        // The stroke is 2dp, converted to pixels with the screen density.
        this.paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public final void startPulsing() {
        // Repeat calls while pulsing are ignored, so only one animator runs at a time.
        if (this.animator != null) {
            return;
        }
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator.setDuration(1500L);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        this.animator.start();
    }

    public final void stopPulsing() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        this.progress = 0.0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.animator == null) {
            return;
        }
        // The ring stays inside the view: half the shorter side, less one stroke width. The radius
        // runs from 0.7 to 1.0 of this maximum. At progress 0.5 the alpha is 127 and the radius is
        // 0.85 of the maximum.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2.0f - this.paint.getStrokeWidth();
        this.paint.setAlpha((int) (255 * (1.0f - this.progress)));
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, maxRadius * (0.7f + 0.3f * this.progress), this.paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinitely repeating animator once the view leaves the window.
        stopPulsing();
        super.onDetachedFromWindow();
    }
}
