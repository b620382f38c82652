/*
 * Wraps another drawable and draws it rotated about its centre by the current value of its own
 * spring, taken as degrees. The drawable listens to that spring and invalidates itself on each
 * update, so changing the spring animates the turn. Size, bounds, alpha and colour filter pass
 * through to the wrapped drawable.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// The chevron after an IGTV title: the icon it wraps, turned by its spring to show whether the description is open.
public final class ChevronDrawable extends Drawable implements SpringListener {
    private final Drawable drawable;
    public final Spring rotationSpring;

    public ChevronDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.rotationSpring = SpringSystem.getInstance().createSpring().addListener(this);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Forwarding the bounds keeps the wrapped drawable the same size as this one, so turning
        // about this drawable's centre also turns it about its own.
        this.drawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        // Example: a spring value of 180 draws the icon upside down, and 0 draws it as given.
        canvas.rotate((float) this.rotationSpring.getCurrentValue(), bounds.exactCenterX(), bounds.exactCenterY());
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
