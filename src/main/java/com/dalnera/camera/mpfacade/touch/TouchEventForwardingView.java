package com.dalnera.camera.mpfacade.touch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// A transparent layer over the camera preview: it hands its touches to its handler and listener, then to the preview view.
public class TouchEventForwardingView extends View {
    public View targetView;
    public View.OnTouchListener touchHandler;
    public View.OnTouchListener touchListener;

    public TouchEventForwardingView(Context context) {
        super(context);
    }

    public TouchEventForwardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (this.touchHandler != null) {
            handled = this.touchHandler.onTouch(this, event);
        }
        if (!handled && this.touchListener != null) {
            handled = this.touchListener.onTouch(this, event);
        }
        if (!handled && this.targetView != null) {
            handled = this.targetView.dispatchTouchEvent(event);
        }
        return handled;
    }
}
