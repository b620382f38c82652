package com.dalnera.common.ui.widget.framelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.MediaContainer;

/** A frame that keeps the aspect ratio of the media it shows: its height follows its width. */
public class MediaFrameLayout extends FrameLayout implements MediaContainer {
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
        if (ratio > 0.0f && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
