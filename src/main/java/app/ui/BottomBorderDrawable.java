/*
 * Fills a solid band the given number of pixels thick against the edge that gravity picks. The
 * colour is resolved once, at construction, from a resource id. Alpha and colour filter go to the
 * same paint and redraw the drawable.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/** A line of a set width and color along one edge (bottom or top, by gravity) of its bounds. */
public final class BottomBorderDrawable extends Drawable {
    /**
     * Thickness in pixels; it becomes the band's height.
     */
    private final int width;
    private final int gravity;
    private final Paint paint = new Paint();

    public BottomBorderDrawable(Context context, int width, int colorRes, int gravity) {
        this.width = width;
        this.gravity = gravity;
        this.paint.setColor(ColorResolver.getColor(context, colorRes));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Only the vertical bits are compared, so TOP combined with START still counts as top.
        // BOTTOM, CENTER_VERTICAL or no vertical gravity all draw at the bottom. Example: bounds
        // from 0 to 48 with width 2 fill rows 46 to 48.
        if ((this.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.top + this.width, this.paint);
        } else {
            canvas.drawRect(bounds.left, bounds.bottom - this.width, bounds.right, bounds.bottom, this.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the band covers only part of the bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
