package com.dalnera.ui.widget.gradientspinneravatarview;

// SKELETON
public class GradientSpinnerAvatarView extends android.widget.FrameLayout {
    public GradientSpinnerAvatarView(android.content.Context context) {
        super(context);
    }

    public GradientSpinnerAvatarView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
