/*
 * Forces the measured height from the given width and a stored width-to-height ratio, and lays out
 * again only when the ratio changes.
 */
package com.dalnera.discovery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalnera.ui.simplevideolayout.SimpleVideoLayout;

// A video container whose height follows its width by a set aspect ratio (width over height).
public class FixedAspectRatioVideoLayout extends SimpleVideoLayout {
    private float aspectRatio = 1.0f;

    public FixedAspectRatioVideoLayout(Context context) {
        this(context, null);
    }

    public FixedAspectRatioVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        // Zero or negative ratios are ignored, which keeps the division in onMeasure defined; an
        // unchanged ratio skips the relayout.
        if (aspectRatio > 0 && aspectRatio != this.aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, width 1080 at ratio 1.5 gives height 720; the height spec is EXACTLY,
        // whatever mode the parent passed.
        int height = Math.round(width / this.aspectRatio);
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
