package com.dalnera.ui.widget.imagebutton;

import android.content.Context;
import android.util.AttributeSet;

// A grid cell image button that can stand for several pictures: it marks a carousel with the carousel icon.
public class IgMultiImageButton extends IgImageButton {
    public app.ui.MultiImageCoordinator coordinator;

    public IgMultiImageButton(Context context) {
        super(context);
    }

    public IgMultiImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoordinator(app.ui.MultiImageCoordinator coordinator) {
        this.coordinator = coordinator;
        coordinator.register(this);
    }
}
