/*
 * Reserves horizontal room in text for a drawable and draws it there, either centered in the line
 * or resting above the font's descent.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/** Draws a drawable inline in text, with margins and a vertical alignment. */
public class DrawableSpan extends ReplacementSpan {
    public final Drawable drawable;
    public VerticalAlignment alignment;
    public int leftPadding;
    public int rightPadding;
    public int margin;
    public int marginRight;

    public DrawableSpan(Drawable drawable) {
        this.drawable = drawable;
        // A drawable without bounds gets its intrinsic size, since both getSize and draw read the
        // bounds.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // margin counts on both sides and marginRight on the right only. For example, margin 4,
        // paddings 2 and 3, width 20 and marginRight 5 give 38. The font metrics are left
        // unchanged.
        return this.margin + this.leftPadding + this.drawable.getBounds().width() + this.rightPadding + this.margin + this.marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int height = this.drawable.getBounds().height();
        // CENTER_BETWEEN_TOP_AND_BOTTOM centers the drawable between top and bottom. Any other
        // alignment puts its bottom at the line's bottom less the font's descent.
        float dy = this.alignment == VerticalAlignment.CENTER_BETWEEN_TOP_AND_BOTTOM ? top + (bottom - top - height) / 2f : bottom - height - paint.getFontMetricsInt().descent;
        canvas.save();
        canvas.translate(x + this.margin + this.leftPadding, dy);
        this.drawable.draw(canvas);
        canvas.restore();
    }
}
