/*
 * Draws one line inside its bounds, less optional insets, and places it by the Gravity value given
 * at construction. The paint holds the color, stroke width, alpha and color filter, and each
 * setter invalidates the drawable so the line is drawn again.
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

// A thin line along one side or through the middle of its bounds: a header divider or an alignment guide.
public final class HeaderBackgroundDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float strokeWidth;
    private final int gravity;
    private final Rect insets = new Rect();

    public HeaderBackgroundDrawable(Context context, float strokeWidth, int colorRes, int gravity) {
        this.strokeWidth = strokeWidth;
        this.gravity = gravity;
        this.paint.setColor(context.getResources().getColor(colorRes));
        this.paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Insets shrink the drawn area from each side; for example, bounds 100 wide with left and
     * right insets of 8 draw the line from 8 to 92.
     */
    public final void setInsets(int left, int top, int right, int bottom) {
        this.insets.set(left, top, right, bottom);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float left = bounds.left + this.insets.left;
        float right = bounds.right - this.insets.right;
        float top = bounds.top + this.insets.top;
        float bottom = bounds.bottom - this.insets.bottom;
        // A stroke is centered on its path, so a top or bottom line moves half a stroke inward to
        // stay inside the bounds; with strokeWidth 2, a top line sits at top + 1.
        float half = this.strokeWidth / 2;
        // Only the vertical part of gravity is tested; a gravity with no TOP, BOTTOM or
        // CENTER_VERTICAL part, such as 0 or LEFT, falls to the last branch and draws a vertical
        // line through the horizontal middle.
        int vertical = this.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            canvas.drawLine(left, top + half, right, top + half, this.paint);
        } else if (vertical == Gravity.BOTTOM) {
            canvas.drawLine(left, bottom - half, right, bottom - half, this.paint);
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            float y = (top + bottom) / 2;
            canvas.drawLine(left, y, right, y, this.paint);
        } else {
            float x = (left + right) / 2;
            canvas.drawLine(x, top, x, bottom, this.paint);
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
        // Reported as translucent because the line covers only a strip of the bounds and its alpha
        // can change.
        return PixelFormat.TRANSLUCENT;
    }
}
