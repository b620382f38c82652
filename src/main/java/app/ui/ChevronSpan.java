/*
 * An image span for ChevronDrawable that reserves extra width and draws the chevron after that
 * gap.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ImageSpan;

// The chevron at the end of an IGTV title, set apart from the text by a padding.
public final class ChevronSpan extends ImageSpan {
    private final IgtvItemCallbacks callbacks;
    private final int padding;

    public ChevronSpan(IgtvItemCallbacks callbacks, ChevronDrawable drawable, int verticalAlignment, int padding) {
        super(drawable, verticalAlignment);
        this.callbacks = callbacks;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
        // Example: a 24 px chevron with a padding of 8 measures 32 px, and draw starts it at x
        // plus 8, so the gap sits before the chevron.
        return super.getSize(paint, text, start, end, fontMetrics) + this.padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x + this.padding, top, y, bottom, paint);
    }
}
