/*
 * Draws a filled circle, an optional ring and centred text made of an optional prefix and the
 * count. The fill colour follows the view's state through backgroundColors, while the stroke and
 * text colours stay fixed. Alpha and colour filters apply to all three paints alike. The intrinsic
 * size is the circle's diameter plus the stroke on each side.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// A round badge with a count in it, such as "+3" after a row of avatars.
public final class CountBadgeDrawable extends Drawable {
    public final int count;
    public final ColorStateList backgroundColors;
    public final int strokeColor;
    public final float radius;
    public final int strokeWidth;
    public final String text;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public CountBadgeDrawable(int count, ColorStateList backgroundColors, int strokeColor, float radius, float textSize, int textColor, int strokeWidth, String prefix) {
        this.count = count;
        this.backgroundColors = backgroundColors;
        this.strokeColor = strokeColor;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        // A null prefix gives the bare number: count 3 with prefix "+" gives "+3", and with null
        // gives "3".
        this.text = (prefix != null ? prefix : "") + count;
        this.fillPaint.setColor(backgroundColors.getDefaultColor());
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);
        this.strokePaint.setColor(strokeColor);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setColor(textColor);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean isStateful() {
        // Only a stateful colour list makes the framework call onStateChange.
        return this.backgroundColors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // States the list does not cover fall back to its default colour. Returning true only when
        // the fill really changed tells the framework to redraw.
        int color = this.backgroundColors.getColorForState(state, this.backgroundColors.getDefaultColor());
        if (color != this.fillPaint.getColor()) {
            this.fillPaint.setColor(color);
            return true;
        }
        return false;
    }

    @Override
    public int getIntrinsicWidth() {
        // For example, radius 10 and stroke 2 give round((10 + 2) * 2) = 24 pixels on each side.
        return Math.round((this.radius + this.strokeWidth) * 2);
    }

    @Override
    public int getIntrinsicHeight() {
        return getIntrinsicWidth();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The circle centres on the actual bounds, not the intrinsic size, so larger bounds keep
        // the same radius centred.
        canvas.drawCircle(cx, cy, this.radius, this.fillPaint);
        if (this.strokeWidth > 0) {
            canvas.drawCircle(cx, cy, this.radius, this.strokePaint);
        }
        this.textPaint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
        // Shifting the baseline by the text bounds' centre puts the glyphs vertically in the
        // middle; textBounds is reused so draw allocates nothing.
        canvas.drawText(this.text, cx, cy - this.textBounds.exactCenterY(), this.textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
        this.textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        this.strokePaint.setColorFilter(colorFilter);
        this.textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
