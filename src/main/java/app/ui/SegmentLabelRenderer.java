/*
 * Measures and draws a label inside a pill. The pill's width is the text width plus padding on
 * both sides, and its height is the font's ascent-to-descent span plus padding. draw paints the
 * pill at the canvas origin using those same sizes.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

// Draws a short text, such as a playback time, in a rounded pill sized to the text plus its padding.
public final class SegmentLabelRenderer {
    public String label = "";
    private final int padding;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SegmentLabelRenderer(int padding, int textSize, int backgroundColor, int textColor) {
        this.padding = padding;
        this.backgroundPaint.setColor(backgroundColor);
        this.textPaint.setColor(textColor);
        this.textPaint.setTextSize(textSize);
    }

    public int getIntrinsicWidth() {
        // A null label measures as empty text. For example, 40.3px of text with 8px padding gives
        // 41 + 16 = 57px.
        return (int) Math.ceil(this.textPaint.measureText(this.label == null ? "" : this.label)) + this.padding * 2;
    }

    public int getIntrinsicHeight() {
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent) + this.padding * 2;
    }

    public void draw(Canvas canvas) {
        int width = getIntrinsicWidth();
        int height = getIntrinsicHeight();
        this.rect.set(0.0f, 0.0f, width, height);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(this.rect, height / 2.0f, height / 2.0f, this.backgroundPaint);
        if (this.label != null) {
            // Ascent is negative, so the baseline padding − ascent puts the top of the text just
            // inside the top padding.
            canvas.drawText(this.label, this.padding, this.padding - this.textPaint.getFontMetrics().ascent, this.textPaint);
        }
    }
}
