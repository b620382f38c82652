/*
 * Rewrites the width spec before LinearLayout measures, so the offered width does not pass
 * maxWidth. Where it clamps it keeps the parent's mode, and it turns an UNSPECIFIED spec into
 * AT_MOST the bound.
 */
package com.dalnera.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

// A LinearLayout that never grows wider than its maximum width.
public class BoundedLinearLayout extends LinearLayout {
    /**
     * Integer.MAX_VALUE means no bound, since no offered size can exceed it.
     */
    private int maxWidth = Integer.MAX_VALUE;

    public BoundedLinearLayout(Context context) {
        super(context);
    }

    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoundedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (width > this.maxWidth) {
            // Example: with a bound of 600, EXACTLY 1080 becomes EXACTLY 600 and AT_MOST 1080
            // becomes AT_MOST 600.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxWidth, View.MeasureSpec.getMode(widthMeasureSpec));
        } else if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                && this.maxWidth != Integer.MAX_VALUE) {
            // Skipped without a bound, so an UNSPECIFIED parent still lets the layout size itself
            // freely.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxWidth, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
