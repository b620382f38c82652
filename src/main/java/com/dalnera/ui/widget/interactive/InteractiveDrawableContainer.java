package com.dalnera.ui.widget.interactive;

// SKELETON
public class InteractiveDrawableContainer extends android.widget.FrameLayout {
    public InteractiveDrawableContainer(android.content.Context context) {
        super(context);
    }

    public InteractiveDrawableContainer(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
