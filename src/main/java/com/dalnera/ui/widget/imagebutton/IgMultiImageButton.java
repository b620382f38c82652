package com.dalnera.ui.widget.imagebutton;

import android.content.Context;
import android.util.AttributeSet;

// A grid cell image button that can stand for several pictures, with its indicator and spoken label.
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
