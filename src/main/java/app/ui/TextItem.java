/*
 * Adds a caller-set wrap width, offset fields and a rotation to TextDrawable. After each layout
 * pass, it records where every TagSpan in the text falls, as a box in layout coordinates. These
 * boxes stay current because every layout-changing setter in TextDrawable ends in refreshLayout,
 * which this class overrides.
 */
package app.ui;

import android.content.Context;
import android.text.Spanned;
import android.text.TextPaint;

// A text drawable used as an item of a sticker, wrapped to a width the sticker may change.
public class TextItem extends TextDrawable {
    public final TextPaint paint;
    public int width;
    public float offsetX;
    public float offsetY;
    public float rotation;

    public TextItem(Context context, int maxWidth) {
        super(context, maxWidth);
        // paint is the same TextPaint object as textPaint, not a copy, so changes through either
        // reach the drawn text.
        this.paint = this.textPaint;
        this.width = maxWidth;
    }

    /**
     * Changing width alone does nothing until this runs; the value is kept at least 1 before the
     * text is wrapped again.
     */
    public void updateLayout() {
        this.maxWidth = Math.max(1, this.width);
        refreshLayout();
    }

    public int getWidth() {
        return this.layout.getWidth();
    }

    public void setColor(int color) {
        setTextColor(color);
    }

    public void setColours(Object colours) {
        if (colours instanceof Integer) {
            setTextColor((Integer) colours);
        }
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public void refreshLayout() {
        super.refreshLayout();
        // Returns early when the text carries no spans or there is no layout to measure against.
        if (!(this.text instanceof Spanned) || this.layout == null) {
            return;
        }
        Spanned spanned = (Spanned) this.text;
        for (TagSpan span : spanned.getSpans(0, spanned.length(), TagSpan.class)) {
            // Offsets are capped at the laid-out text's length, because single-line ellipsizing
            // can make the shown text shorter than the stored text.
            int start = Math.min(spanned.getSpanStart(span), this.layout.getText().length());
            int end = Math.min(spanned.getSpanEnd(span), this.layout.getText().length());
            int line = this.layout.getLineForOffset(start);
            // The box's top and bottom come from the line that holds the span's start offset.
            span.bounds.set(this.layout.getPrimaryHorizontal(start), this.layout.getLineTop(line),
                    this.layout.getPrimaryHorizontal(end), this.layout.getLineBottom(line));
        }
    }
}
