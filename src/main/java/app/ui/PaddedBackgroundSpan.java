/*
 * A span that replaces its text with the same text drawn over one or two rounded rectangles
 * widened by padding on each side. getSize reports the widened width to the layout, and draw
 * paints the rectangle over the full line height before the text.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** Draws text on a rounded background that reaches a padding beyond the text. */
public class PaddedBackgroundSpan extends ReplacementSpan {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int padding;
    private final RectF rect = new RectF();
    public Paint backgroundColor;

    public PaddedBackgroundSpan(int color, int radius, int padding) {
        this.fill.setColor(color);
        this.radius = radius;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // Filling fm with the paint's own metrics leaves the line height unchanged; with text 40.4
        // px wide and padding 8, the result is 40 + 16 = 56.
        return Math.round(paint.measureText(text, start, end)) + 2 * this.padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * this.padding;
        this.rect.set(x, top, x + width, bottom);
        canvas.drawRoundRect(this.rect, this.radius, this.radius, this.fill);
        if (this.backgroundColor != null) {
            // The optional second paint is drawn over the fill, on the same rounded rectangle.
            canvas.drawRoundRect(this.rect, this.radius, this.radius, this.backgroundColor);
        }
        // The text starts one padding in from the left edge, on the line's baseline.
        canvas.drawText(text, start, end, x + this.padding, y, paint);
    }
}
