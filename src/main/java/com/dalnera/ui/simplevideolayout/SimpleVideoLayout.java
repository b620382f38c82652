package com.dalnera.ui.simplevideolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Container that holds a video's surface and its overlays, stacked.
public class SimpleVideoLayout extends FrameLayout {
    public SimpleVideoLayout(Context context) {
        this(context, null);
    }

    public SimpleVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
