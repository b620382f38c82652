package com.dalnera.common.ui.widget.imageview;

// SKELETON
public class IgImageView extends android.widget.ImageView {
    public IgImageView(android.content.Context context) {
        super(context);
    }

    public IgImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
