/*
 * Colours text as a span: updateDrawState gives the paint one flat colour or a horizontal
 * gradient, and drawBackground paints a rectangle behind each line's text when a background paint
 * is set.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.LineBackgroundSpan;
import android.text.style.UpdateAppearance;

// Draws text in a horizontal color gradient, optionally over a background drawn with a given paint.
public final class ForegroundColorSpanHolder extends CharacterStyle implements UpdateAppearance, LineBackgroundSpan {
    public final int[] colors;
    public final float[] positions;
    public Paint backgroundColor;

    public ForegroundColorSpanHolder(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // With no colours the paint is left untouched, so the text keeps whatever colour it
        // already had.
        if (this.colors == null || this.colors.length == 0) {
            return;
        }
        if (this.colors.length == 1) {
            paint.setColor(this.colors[0]);
            return;
        }
        // The gradient spans eight text sizes and mirrors beyond that; at 20px text it runs from 0
        // to 160, and the floor of 1 keeps a zero text size from giving a zero-width gradient.
        float width = Math.max(1f, paint.getTextSize() * 8);
        // Stops are used only when there is one per colour; otherwise null spaces the colours
        // evenly.
        float[] stops = this.positions != null && this.positions.length == this.colors.length ? this.positions : null;
        paint.setShader(new LinearGradient(0, 0, width, 0, this.colors, stops, Shader.TileMode.MIRROR));
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
        if (this.backgroundColor != null) {
            float width = paint.measureText(text, start, end);
            // Half the stroke width is inset on each side so a stroked outline stays inside the
            // measured text bounds.
            float inset = this.backgroundColor.getStrokeWidth() / 2;
            canvas.drawRect(left + inset, top + inset, left + width - inset, bottom - inset, this.backgroundColor);
        }
    }
}
