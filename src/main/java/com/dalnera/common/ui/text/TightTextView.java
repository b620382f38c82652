/*
 * Narrows a wrapped multi-line text view to its widest line after the normal measure. A single
 * line keeps its first measure, since only wrapped text takes the whole offered width.
 */
package com.dalnera.common.ui.text;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view as wide as its longest line, not as the width it was offered: a chat bubble hugs its text. */
public class TightTextView extends TextView {
    public TightTextView(Context context) {
        super(context);
    }

    public TightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() < 2) {
            return;
        }
        float widest = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            widest = Math.max(widest, layout.getLineWidth(i));
        }
        // Widest line plus the compound paddings, e.g. lines of 180.3 and 142 px with 12 px
        // padding on each side give 181 + 24 = 205.
        int width = (int) Math.ceil(widest) + getCompoundPaddingLeft() + getCompoundPaddingRight();
        // Measures again only when narrower, capped with AT_MOST at a width the widest line fits.
        if (width < getMeasuredWidth()) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
    }
}
