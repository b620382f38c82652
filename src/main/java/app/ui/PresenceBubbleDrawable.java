/*
 * Draws two concentric circles, a small-color one and then a large-color one over it, whose radii
 * pulse between half the drawable's width and two theme dimensions. A looping ValueAnimator drives
 * onAnimationUpdate, which recomputes integer radii and invalidates only when one changes.
 * updateBounds recomputes the center and resets both radii to the base whenever bounds change or
 * visibility is set. setVisible starts the animator when the drawable is shown and ends it when
 * hidden.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import info.greensoft.igplus.R;

public final class PresenceBubbleDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {
    private final ValueAnimator animator;
    private float largeBubbleRadius;
    private final int largeColor;
    private final Paint largePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float smallBubbleRadius;
    private final int smallColor;
    private final Paint smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * baseRadius, centerX and centerY are derived from the bounds in updateBounds; smallRadius and
     * largeRadius are the radii currently drawn.
     */
    private int baseRadius;
    private int centerX;
    private int centerY;
    private float smallRadius;
    private float largeRadius;

    public PresenceBubbleDrawable(Context context) {
        this.smallColor = ThemeAttributes.resolveColor(context, R.attr.directPresenceSmallBubbleColor);
        this.largeColor = ThemeAttributes.resolveColor(context, R.attr.directPresenceLargeBubbleColor);
        this.smallPaint.setColor(this.smallColor);
        this.largePaint.setColor(this.largeColor);
        Resources resources = context.getResources();
        this.smallBubbleRadius = (float) resources.getDimensionPixelSize(R.dimen.direct_presence_small_bubble_radius);
        this.largeBubbleRadius = (float) resources.getDimensionPixelSize(R.dimen.direct_presence_large_bubble_radius);
        // The value runs linearly from 0 to 1 over 1500 ms, then with REVERSE and INFINITE repeat
        // goes back down and keeps cycling.
        this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.animator.addUpdateListener(this);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.REVERSE);
        this.animator.setDuration(1500);
        this.animator.setInterpolator(new LinearInterpolator());
    }

    private void updateBounds() {
        Rect bounds = getBounds();
        this.centerX = bounds.width() / 2;
        this.centerY = bounds.height() / 2;
        // The base radius is half the width, so square bounds give a circle that fills them; both
        // drawn radii restart from this base.
        this.baseRadius = this.centerX;
        this.smallRadius = (float) this.baseRadius;
        this.largeRadius = (float) this.baseRadius;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawCircle((float) this.centerX, (float) this.centerY, this.smallRadius, this.smallPaint);
        // The large circle is drawn second, so it covers the small one wherever its radius is
        // greater.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, this.largeRadius, this.largePaint);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the circles leave the corners of the bounds
        // uncovered.
        return -3;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Updates are skipped until the bounds give a nonzero center; otherwise the radii would
        // interpolate from a base of 0.
        if (this.centerX != 0 && this.centerY != 0) {
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            // Interpolate both radii from the base radius towards their bubble radius
            int smallValue = (int) (this.baseRadius + (this.smallBubbleRadius - this.baseRadius) * floatValue);
            // Example: with base 20, bubble radius 30 and value 0.5, the result is 20 + 10 * 0.5 =
            // 25. The int cast truncates toward zero.
            int largeValue = (int) (this.baseRadius + (this.largeBubbleRadius - this.baseRadius) * floatValue);
            // Invalidating only on an integer change avoids redraws for frames that would look
            // identical.
            if (((float) smallValue) != this.smallRadius || ((float) largeValue) != this.largeRadius) {
                this.smallRadius = (float) smallValue;
                this.largeRadius = (float) largeValue;
                invalidateSelf();
            }
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        updateBounds();
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        // Bounds are recomputed first, so the radii restart from the base each time visibility is
        // set.
        updateBounds();
        if (!this.animator.isRunning() && visible) {
            this.animator.start();
        } else if (this.animator.isRunning() && !visible) {
            this.animator.end();
        }
        return super.setVisible(visible, restart);
    }
}
