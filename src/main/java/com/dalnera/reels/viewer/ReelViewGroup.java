package com.dalnera.reels.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.ReelEventListener;

// The layer over a story item that holds its tappable mentions and the item's overlay text, kept at the media's aspect ratio.
public class ReelViewGroup extends FrameLayout {
    public ReelEventListener listener;
    public float aspectRatio;
    private TextView overlayText;

    public ReelViewGroup(Context context) {
        super(context);
    }

    public ReelViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(float aspectRatio, String text) {
        this.aspectRatio = aspectRatio;
        if (text == null) {
            if (this.overlayText != null) {
                this.overlayText.setVisibility(GONE);
            }
        } else {
            if (this.overlayText == null) {
                this.overlayText = new TextView(getContext());
                this.overlayText.setTextColor(0xFFFFFFFF);
                addView(this.overlayText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            }
            this.overlayText.setText(text);
            this.overlayText.setVisibility(VISIBLE);
        }
        requestLayout();
    }
}
