/*
 * A ReplacementSpan that reserves its text run plus padding on every side, paints a rounded
 * rectangle in the background colour, then draws the text over it in a horizontal gradient, a
 * single colour or the paint's own colour. getSize and draw add the same padding, so the reserved
 * width matches the drawn rectangle.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

// Draws its text on a rounded background, the text filled with a colour gradient.
public final class RoundedBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int radius;
    private final int padding;
    private final int[] textColors;
    private final float[] positions;
    private final RectF rect = new RectF();

    public RoundedBackgroundSpan(int backgroundColor, int radius, int padding, int[] textColors, float[] positions) {
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.padding = padding;
        this.textColors = textColors;
        this.positions = positions;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Widening ascent and descent by the padding makes the line tall enough for the
        // background; fm is null when the caller only needs the width.
        if (fm != null) {
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            fm.ascent = metrics.ascent - this.padding;
            fm.top = fm.ascent;
            fm.descent = metrics.descent + this.padding;
            fm.bottom = fm.descent;
        }
        // The width is the rounded text width plus padding on both sides; for example, 40.4 px of
        // text with padding 6 gives 52.
        return Math.round(paint.measureText(text, start, end)) + 2 * this.padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The rectangle runs from the ascent to the descent around the baseline, each widened by
        // the padding; float metrics are used here, while getSize used integer ones.
        this.rect.set(x, y + metrics.ascent - this.padding, x + width + 2 * this.padding, y + metrics.descent + this.padding);
        // The paint is shared with the surrounding text, so its colour and shader are saved here
        // and restored after drawing.
        int color = paint.getColor();
        Shader shader = paint.getShader();
        paint.setColor(this.backgroundColor);
        canvas.drawRoundRect(this.rect, this.radius, this.radius, paint);
        // Two or more colours form a gradient across the rectangle's width, spaced evenly when
        // positions is null. One colour is used plainly. With none, the saved colour replaces the
        // background colour still on the paint.
        if (this.textColors != null && this.textColors.length > 1) {
            paint.setShader(new LinearGradient(this.rect.left, 0, this.rect.right, 0, this.textColors, this.positions, Shader.TileMode.CLAMP));
        } else if (this.textColors != null && this.textColors.length == 1) {
            paint.setColor(this.textColors[0]);
        } else {
            paint.setColor(color);
        }
        canvas.drawText(text, start, end, x + this.padding, y, paint);
        paint.setShader(shader);
        paint.setColor(color);
    }
}
