/*
 * Routes touches through an optional gesture manager, and behaves as a plain frame while none is
 * set.
 */
package com.dalnera.igtv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.ui.GestureManager;

/** A frame whose touches go first to its gesture manager, which may take them from the children. */
public class GestureManagerFrameLayout extends FrameLayout {
    public GestureManager gestureManager;

    public GestureManagerFrameLayout(Context context) {
        super(context);
    }

    public GestureManagerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Without a manager nothing is intercepted, so the children get every touch.
        return this.gestureManager != null && this.gestureManager.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a manager the frame's own touch handling runs.
        return this.gestureManager != null ? this.gestureManager.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
