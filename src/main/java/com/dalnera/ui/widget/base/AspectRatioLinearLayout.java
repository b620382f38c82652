/*
 * When a ratio above 0 is set and the width spec carries a size, the height spec is replaced
 * before LinearLayout measures its children. The new spec is an exact height equal to the width
 * divided by aspectRatio.
 */
package com.dalnera.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A LinearLayout whose height follows its width at a set width-to-height ratio. */
public class AspectRatioLinearLayout extends LinearLayout {
    private float aspectRatio;

    public AspectRatioLinearLayout(Context context) {
        super(context);
    }

    public AspectRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        // Equal values skip requestLayout, so setting the same ratio again costs no layout pass.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.aspectRatio > 0.0f && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            // Example: 360 px at ratio 0.75 gives 480 px tall.
            int height = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) / this.aspectRatio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
