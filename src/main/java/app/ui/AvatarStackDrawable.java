/*
 * Draws a list of same-sized drawables as one overlapping stack, each offset from the previous by
 * a step of size × (1 − overlap), along x or, for DIAGONAL, along both axes. Intrinsic size uses
 * the same step, and it acts as each child's callback so their invalidations and scheduled frames
 * pass up through it.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

// Draws avatars of one size overlapping each other, left to right or down a diagonal, each ringed in white when bordered.
public final class AvatarStackDrawable extends Drawable implements Drawable.Callback {
    public final List<Drawable> drawables;
    public final int size;
    public final float overlap;
    public final boolean bordered;
    public final Orientation orientation;
    private final int borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AvatarStackDrawable(Context context, List drawables, int size, float overlap, boolean bordered, Orientation orientation) {
        // Copied, so later changes to the caller's list do not affect drawing.
        this.drawables = new ArrayList<>(drawables);
        this.size = size;
        this.overlap = overlap;
        this.bordered = bordered;
        this.orientation = orientation;
        this.borderWidth = bordered ? Math.round(ViewUtils.dpToPx(context, 2)) : 0;
        this.borderPaint.setColor(0xFFFFFFFF);
        this.borderPaint.setStyle(Paint.Style.FILL);
        for (Drawable drawable : this.drawables) {
            drawable.setCallback(this);
        }
    }

    private int step() {
        // E.g. size 40, overlap 0.25: round(40 × 0.75) = 30 px between neighbours.
        return Math.round(this.size * (1.0f - this.overlap));
    }

    private int extent() {
        // One full avatar, one step per further avatar, and border at both ends: three 40 px
        // avatars, step 30, border 4 give 40 + 60 + 8 = 108; an empty list gives 0.
        return this.drawables.isEmpty() ? 0 : this.size + step() * (this.drawables.size() - 1) + this.borderWidth * 2;
    }

    @Override
    public int getIntrinsicWidth() {
        return extent();
    }

    @Override
    public int getIntrinsicHeight() {
        if (this.orientation == Orientation.DIAGONAL) {
            return extent();
        }
        return this.drawables.isEmpty() ? 0 : this.size + this.borderWidth * 2;
    }

    @Override
    public void draw(Canvas canvas) {
        int left = getBounds().left + this.borderWidth;
        int top = getBounds().top + this.borderWidth;
        int step = step();
        // Later items draw over earlier ones, so each avatar covers part of the previous one.
        for (int i = 0; i < this.drawables.size(); i++) {
            int x = left + step * i;
            int y = this.orientation == Orientation.DIAGONAL ? top + step * i : top;
            if (this.bordered) {
                float radius = this.size / 2.0f;
                // A white disc wider than the avatar by the border width, drawn first so only a
                // ring shows around it.
                canvas.drawCircle(x + radius, y + radius, radius + this.borderWidth, this.borderPaint);
            }
            Drawable drawable = this.drawables.get(i);
            // Child bounds are reset on every draw, since positions depend on this drawable's
            // current bounds.
            drawable.setBounds(x, y, x + this.size, y + this.size);
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.borderPaint.setAlpha(alpha);
        for (Drawable drawable : this.drawables) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable drawable : this.drawables) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
