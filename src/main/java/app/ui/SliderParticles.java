/*
 * Animates one burst of dots per vote. burst gives each of the 24 dots a random start, sideways
 * drift and rising speed, then runs a 1.2-second animator whose value becomes time. Each frame
 * draws every dot risen and faded in proportion to time. Outside a burst, time is negative and
 * draw does nothing.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Random;

// The burst of dots in the sticker's colour that rises over a story when a slider vote is given.
public final class SliderParticles extends Drawable implements ValueAnimator.AnimatorUpdateListener {
    private static final int COUNT = 24;

    public int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The dot radius is 4 dp.
     */
    private final float radius;
    private final float[] startX = new float[COUNT];
    private final float[] drift = new float[COUNT];
    private final float[] speed = new float[COUNT];
    private final Random random = new Random();
    /**
     * -1 means idle. During a burst it holds the animator's fraction, below 1.
     */
    private float time = -1.0f;

    public SliderParticles(Context context) {
        this.radius = 4.0f * context.getResources().getDisplayMetrics().density;
    }

    public final void burst() {
        for (int i = 0; i < COUNT; i++) {
            this.startX[i] = this.random.nextFloat();
            // Start x falls in [0,1) of the width, drift in [-0.1,0.1) of the width over the whole
            // burst, and speed in [0.5,1) of the height.
            this.drift[i] = (this.random.nextFloat() - 0.5f) * 0.2f;
            this.speed[i] = 0.5f + this.random.nextFloat() * 0.5f;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(1200);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        // At the final value 1, time returns to -1 so the dots vanish instead of staying at the
        // top. Invalidating asks for a redraw.
        this.time = value >= 1.0f ? -1.0f : value;
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.time < 0.0f) {
            return;
        }
        Rect bounds = getBounds();
        this.paint.setColor(this.color);
        // Opacity falls linearly: 255 at the start and 128 halfway.
        this.paint.setAlpha(Math.round(255 * (1.0f - this.time)));
        for (int i = 0; i < COUNT; i++) {
            float x = bounds.left + (this.startX[i] + this.drift[i] * this.time) * bounds.width();
            // A dot with speed 0.8 at time 0.5 sits 40 percent of the height above the bottom.
            float y = bounds.bottom - this.speed[i] * this.time * bounds.height();
            canvas.drawCircle(x, y, this.radius, this.paint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
