/*
 * Draws an image span centred vertically on the middle of the text rather than on its baseline or
 * line top.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

// An icon inside a line of text (a verified badge, a caret), centred on the text.
public class CheckSpan extends ImageSpan {
    public CheckSpan(Drawable drawable) {
        super(drawable);
        // A drawable with empty bounds would draw nothing, so it is given its intrinsic size.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Example: a baseline y of 40 with ascent -30 and descent 8 gives a centre of 29, so a 20
        // px icon is drawn starting at 19.
        int textCenter = y + (metrics.descent + metrics.ascent) / 2;
        int shift = textCenter - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, shift);
        drawable.draw(canvas);
        canvas.restore();
    }
}
