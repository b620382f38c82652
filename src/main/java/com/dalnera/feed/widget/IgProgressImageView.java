package com.dalnera.feed.widget;

// SKELETON
public class IgProgressImageView extends android.widget.FrameLayout {
    public IgProgressImageView(android.content.Context context) {
        super(context);
    }

    public IgProgressImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
