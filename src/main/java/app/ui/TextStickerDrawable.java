/*
 * Sets up a TextDrawable for a camera text sticker: the setters change the paint, the alignment or
 * the padding. setBold and rebuild call refreshLayout so the text is laid out again. The width
 * given to the constructor is kept in contentWidth, and rebuild resets maxWidth from it.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.Gravity;

// The camera text as a sticker: the caption's styled text laid out in the format's width, gravity, spacing and padding.
public final class TextStickerDrawable extends TextDrawable {
    public float spacingExtra;
    public float spacingMultiplier = 1.0f;
    public int contentWidth;

    public TextStickerDrawable(Context context, int contentWidth) {
        super(context, contentWidth);
        this.contentWidth = contentWidth;
    }

    public final void setTypeface(Typeface typeface, int style) {
        setTypefaceStyle(typeface, style);
    }

    public final void setBold(boolean bold) {
        this.textPaint.setFakeBoldText(bold);
        refreshLayout();
    }

    public final void rebuild() {
        // The width is clamped to at least 1, so a contentWidth of 0 or below gives a max width of
        // 1.
        this.maxWidth = Math.max(1, this.contentWidth);
        refreshLayout();
    }

    public final void setGravity(int gravity) {
        // The mask drops the vertical bits and the relative-direction flag. So CENTER maps to
        // ALIGN_CENTER, and END maps to ALIGN_OPPOSITE the same way RIGHT does. START, LEFT and no
        // horizontal gravity fall through to ALIGN_NORMAL.
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            setAlignment(Layout.Alignment.ALIGN_CENTER);
        } else if (horizontal == Gravity.RIGHT) {
            setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
        } else {
            setAlignment(Layout.Alignment.ALIGN_NORMAL);
        }
    }

    public final void setLinePadding(float top, float bottom) {
        // The two values are averaged and passed as the second argument, with 0 as the first; for
        // example, top 8 and bottom 4 give 6.
        setPadding(0.0f, (top + bottom) / 2.0f);
    }
}
