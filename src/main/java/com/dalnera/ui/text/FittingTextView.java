/*
 * Fits the text after each measure. Starting from maxTextSize, it steps the paint size down one
 * pixel at a time until the text fits within the width left after padding, stopping at 1.
 */
package com.dalnera.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

// A one-line text view that shrinks its text until it fits its width.
public class FittingTextView extends TextView {
    private float maxTextSize;

    public FittingTextView(Context context) {
        super(context);
        this.maxTextSize = getTextSize();
    }

    public FittingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || getText() == null) {
            return;
        }
        float size = this.maxTextSize;
        getPaint().setTextSize(size);
        // Example: with a maximum of 40 px, 180 px available and text measuring 200 px at size 40,
        // the size drops until the text measures at most 180, at about 36 px.
        while (size > 1 && getPaint().measureText(getText().toString()) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            this.maxTextSize = Math.max(this.maxTextSize, size);
        }
    }
}
