/*
 * Base drawable for effect tiles that wraps an optional inner drawable. draw centres the inner
 * drawable, alpha and colour filter are passed through to it, and the intrinsic size is its size.
 * Subclasses supply the outline and tint colours. With a null inner drawable nothing is drawn and
 * both intrinsic sizes are -1, meaning no intrinsic size.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// An effect or filter tile: draws its inner drawable centred in its bounds; subclasses add the outline and tint.
public abstract class TileDrawable extends Drawable {
    public final Drawable innerDrawable;

    public TileDrawable(Drawable drawable) {
        this.innerDrawable = drawable;
    }

    public abstract void setOutlineColor(int color);

    public abstract void setTintColor(int color);

    @Override
    public void draw(Canvas canvas) {
        if (this.innerDrawable == null) {
            return;
        }
        Rect bounds = getBounds();
        Rect inner = this.innerDrawable.getBounds();
        canvas.save();
        // Shifts by the distance between the two centres, so the inner drawable keeps its own
        // bounds size: a bounds centre of (50,50) and an inner centre of (20,20) move it by
        // (30,30).
        canvas.translate(bounds.centerX() - inner.centerX(), bounds.centerY() - inner.centerY());
        this.innerDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.innerDrawable != null) {
            this.innerDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.innerDrawable != null) {
            this.innerDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.innerDrawable != null ? this.innerDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.innerDrawable != null ? this.innerDrawable.getIntrinsicHeight() : -1;
    }
}
