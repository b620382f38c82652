/*
 * Draws a tile as a gray stroked outline, a rectangle for RECT and an oval for any other shape,
 * with the wrapped drawable painted on top. The content starts filtered to another gray and at its
 * intrinsic size. setTintColor replaces that filter, and setOutlineColor has no effect.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class OutlinedTileDrawable extends TileDrawable {
    private final Paint borderPaint;
    private final RectF bounds = new RectF();
    private TileShape shape;

    public OutlinedTileDrawable(Resources resources, Drawable drawable, TileShape shape) {
        super(drawable);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setColor(resources.getColor(R.color.grey_2));
        this.borderPaint.setStrokeWidth(resources.getDimensionPixelOffset(R.dimen.button_border_stroke));
        this.borderPaint.setStyle(Paint.Style.STROKE);
        drawable.setColorFilter(ColorFilterFactory.forColor(resources.getColor(R.color.grey_9)));
        // The content starts at its own intrinsic size, anchored at the origin.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.shape = shape;
    }

    @Override
    public final void setOutlineColor(int color) {
    }

    @Override
    public final void setTintColor(int color) {
        mutate().setColorFilter(ColorFilterFactory.forColor(color));
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (shape) {
            case RECT:
                canvas.drawRect(this.bounds, this.borderPaint);
                break;
            default:
                canvas.drawOval(this.bounds, this.borderPaint);
                break;
        }
        super.draw(canvas);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // A float copy of the bounds is kept for the outline; the stroke is centered on that edge.
        this.bounds.set(rect);
    }
}
