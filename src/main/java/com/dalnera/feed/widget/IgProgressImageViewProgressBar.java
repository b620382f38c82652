package com.dalnera.feed.widget;

// SKELETON
public class IgProgressImageViewProgressBar extends android.view.View {
    public IgProgressImageViewProgressBar(android.content.Context context) {
        super(context);
    }

    public IgProgressImageViewProgressBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
