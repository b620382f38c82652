/*
 * Draws a tile as a black rounded rectangle, using the corner radius from resources, with the
 * wrapped drawable on top at its intrinsic size. The outline color is ignored, and setTintColor
 * applies a color filter for the given color.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class RoundedTileDrawable extends TileDrawable {
    private final int cornerRadius;
    private final RectF bounds = new RectF();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedTileDrawable(Resources resources, Drawable drawable) {
        super(drawable);
        this.cornerRadius = resources.getDimensionPixelSize(R.dimen.effect_tile_rounded_corner);
        this.fillPaint.setColor(Color.BLACK);
        this.fillPaint.setStyle(Paint.Style.FILL);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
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
        // The background uses the float copy of the bounds kept by onBoundsChange, so it follows
        // every bounds change.
        canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.fillPaint);
        super.draw(canvas);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.bounds.set(rect);
    }
}
