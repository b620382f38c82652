/*
 * Derives its height from its width and an aspect ratio, so media keeps its shape at any width. B,
 * set through setAspectRatio, wins over aspectRatio when positive. -1 in both means no ratio, and
 * measuring is then left to FrameLayout.
 */
package com.dalnera.common.ui.widget.framelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.MediaContainer;
import app.ui.ZoomableMediaParent;

/** A frame that keeps the aspect ratio of the media it shows: its height follows its width. A pinch lifts its media out to zoom and puts it back. */
public class MediaFrameLayout extends FrameLayout implements MediaContainer, ZoomableMediaParent {
    public float B = -1.0f;
    public float aspectRatio = -1;

    public MediaFrameLayout(Context context) {
        super(context);
    }

    public MediaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float ratio) {
        this.B = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float ratio = this.B > 0.0f ? this.B : this.aspectRatio > 0 ? this.aspectRatio : -1.0f;
        // With an UNSPECIFIED width there is no width to work from, so the given height spec is
        // kept.
        if (ratio > 0.0f && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The ratio is width over height: width 1080 at 1.5 gives an exact height of 720.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Public overrides of ViewGroup's protected attach and detach, letting other code move a child
     * out of this frame and back in without the full removeView and addView path.
     */
    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }
}
