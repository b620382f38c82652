/*
 * Pill-shaped progress bar drawable whose fill is driven by a spring. setProgress either moves the
 * spring's target or sets its value directly. Every spring update and bounds change invalidates
 * the drawable. draw reads the spring's current value, paints a translucent track across the full
 * bounds, then paints the fill over it from the left edge.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class ProgressBarDrawable extends Drawable implements SpringListener {
    public final Context context;
    private final Spring spring;
    private final Paint paint;
    public int backgroundColor;
    public int progressColor;
    /**
     * Reused by each draw: it first holds the full track, then is trimmed to the fill width.
     */
    private final RectF bounds = new RectF();

    public ProgressBarDrawable(Context context) {
        this.context = context;
        this.backgroundColor = ColorResolver.getColor(this.context, R.color.white_50_transparent);
        this.progressColor = ColorResolver.getColor(this.context, R.color.white);
        // Registering this drawable as a listener is what makes spring movement trigger redraws.
        this.spring = SpringSystem.getInstance().createSpring().addListener(this);
        // Anti-aliasing keeps the rounded ends smooth.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * When animate is true the spring animates toward the value; otherwise it jumps to it.
     */
    public final void setProgress(float f, boolean animate) {
        if (animate) {
            this.spring.setEndValue(f);
        } else {
            this.spring.setCurrentValue(f);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        this.bounds.set(bounds);
        this.paint.setColor(this.backgroundColor);
        // A corner radius of half the height makes the ends fully round; an 8px-high bar gets a
        // radius of 4.
        canvas.drawRoundRect(this.bounds, ((float) bounds.height()) / 2.0f, ((float) bounds.height()) / 2.0f, this.paint);
        // Maps the spring value from 0..1 onto 0..width, so 0.25 on a 200px track gives 50px of
        // fill.
        float progressWidth = MathUtils.mapRange((float) this.spring.getCurrentValue(), 0.0f, 1.0f, 0.0f, this.bounds.width(), true);
        // Only the right edge moves, so the fill always starts at the track's left edge.
        this.bounds.right = this.bounds.left + progressWidth;
        this.paint.setColor(this.progressColor);
        canvas.drawRoundRect(this.bounds, ((float) bounds.height()) / 2.0f, ((float) bounds.height()) / 2.0f, this.paint);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        invalidateSelf();
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, matching the translucent track color and the rounded
        // corners.
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha and color filter go to the single shared paint, so they affect both the track and
        // the fill.
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
    }

    @Override
    public final void onSpringActivate(Spring spring) {
    }

    @Override
    public final void onSpringEndStateChange(Spring spring) {
    }

}
