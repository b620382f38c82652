package com.dalnera.ui.widget.textureview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import app.ui.SelfieShapeFilter;

/** A camera preview shown through a frame shape: the view is clipped to the shape of its filter. */
public class MaskingTextureView extends TextureView {
    public SelfieShapeFilter filter;

    public MaskingTextureView(Context context) {
        super(context);
    }

    public MaskingTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(SelfieShapeFilter filter) {
        this.filter = filter;
        setOutlineProvider(filter.outlineProvider);
        setClipToOutline(true);
        invalidateOutline();
    }
}
