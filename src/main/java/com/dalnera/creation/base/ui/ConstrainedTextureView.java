/*
 * Measures as a normal TextureView, then shrinks one side so that width over height matches the
 * set ratio; neither side ever grows.
 */
package com.dalnera.creation.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** Texture view that keeps a given aspect ratio within the space it is offered. */
public class ConstrainedTextureView extends TextureView {
    /**
     * Width divided by height. The default of 0, or any value at or below 0, leaves the measured
     * size untouched.
     */
    private float aspectRatio;

    public ConstrainedTextureView(Context context) {
        super(context);
    }

    public ConstrainedTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstrainedTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.aspectRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Offered 1080×1920 at ratio 0.75, 0.5625 is not wider, so the height becomes round(1080 /
        // 0.75) = 1440. Offered 1920×1080 at 1.0, the width becomes 1080.
        if (width / (float) height > this.aspectRatio) {
            width = Math.round(height * this.aspectRatio);
        } else {
            height = Math.round(width / this.aspectRatio);
        }
        setMeasuredDimension(width, height);
    }
}
