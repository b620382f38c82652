/*
 * Gives one interceptor listener the first look at every event on its way to the children. Once it
 * answers true, the layout takes the gesture and sends the rest of it to that interceptor until up
 * or cancel. Events the layout handles itself also go to each touch listener in a list. An event
 * counts as handled if the interceptor or any listener claims it; otherwise FrameLayout handles
 * it. The intercepting flag is the state the two touch methods share.
 */
package com.dalnera.common.ui.widget.touchinterceptorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

// A FrameLayout whose touches an interceptor may take before its children, then touch listeners receive.
public class TouchInterceptorFrameLayout extends FrameLayout {
    private View.OnTouchListener interceptor;
    /**
     * Set when the interceptor takes a gesture and cleared on up or cancel in onTouchEvent.
     */
    private boolean intercepting;
    private final List<View.OnTouchListener> touchListeners = new ArrayList<>();

    public TouchInterceptorFrameLayout(Context context) {
        super(context);
    }

    public TouchInterceptorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptor(View.OnTouchListener interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Replaces both roles; the touch-listener list is cut down to the one listener given.
     */
    public void setInterceptor(View.OnTouchListener interceptor, View.OnTouchListener touchListener) {
        this.interceptor = interceptor;
        setListener(touchListener);
    }

    public void setTouchListeners(View.OnTouchListener interceptor, View.OnTouchListener touchListener) {
        setInterceptor(interceptor, touchListener);
    }

    public void setListener(View.OnTouchListener touchListener) {
        // A null listener leaves the list empty.
        this.touchListeners.clear();
        if (touchListener != null) {
            this.touchListeners.add(touchListener);
        }
    }

    public void addTouchListener(View.OnTouchListener touchListener) {
        // Appends without checking, so a listener added twice is called twice per event.
        this.touchListeners.add(touchListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The interceptor sees each event while the children own the gesture. Returning true takes
        // the gesture from them, and the framework sends them a cancel.
        if (this.interceptor != null && this.interceptor.onTouch(this, event)) {
            this.intercepting = true;
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // The rest of a gesture that the interceptor took goes to it too.
        if (this.intercepting && this.interceptor != null) {
            handled = this.interceptor.onTouch(this, event);
        }
        int action = event.getActionMasked();
        // Cleared only after the interceptor has seen the final up or cancel.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.intercepting = false;
        }
        for (View.OnTouchListener touchListener : new ArrayList<>(this.touchListeners)) {
            // Every listener runs even after another has handled the event, because |= does not
            // short-circuit.
            handled |= touchListener.onTouch(this, event);
        }
        // FrameLayout's own handling runs only when nobody claimed the event.
        return handled || super.onTouchEvent(event);
    }

    /**
     * These overrides widen the two ViewGroup methods from protected to public, so code outside
     * the class can attach and detach children.
     */
    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }
}
