/*
 * Lets its parent pick the width and forces the height to that width divided by aspectRatio.
 * Children are then measured as in a normal FrameLayout at that exact height.
 */
package com.dalnera.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout whose height follows its width at a set width-to-height ratio. */
public class AspectRatioFrameLayout extends FrameLayout {
    /**
     * 0, the default, or any negative value leaves measuring untouched.
     */
    private float aspectRatio;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width carries no usable size, so the parent's height spec stands.
        if (this.aspectRatio > 0.0f && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: 300 px wide at ratio 1.5 gives exactly 200 px tall.
            int height = Math.round(width / this.aspectRatio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
