/*
 * Reports a view's pinch gestures to a list of listeners, feeding touches to a platform
 * ScaleGestureDetector that calls back into this class. Each touch first updates a screen-space
 * focus height that listeners read through getFocusY while they handle the callbacks.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.ArrayList;
import java.util.List;

// Finds pinches in a view's touches and tells its listeners; the focus's height is taken from the raw touch.
public final class PinchDetector implements ScaleGestureDetector.OnScaleGestureListener {
    public final ScaleGestureDetector detector;
    public final List<ScaleListener> listeners = new ArrayList<>();
    private float focusY;

    public PinchDetector(Context context) {
        this.detector = new ScaleGestureDetector(context, this);
    }

    /**
     * A listener already in the list is ignored, so no listener is called twice per event.
     */
    public final void setListener(ScaleListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final float getFocusY() {
        return this.focusY;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            // This is rawY + (y1 - y0) / 2, the midpoint of the first two pointers in screen
            // coordinates; for example, rawY 500, y0 100 and y1 300 give 600.
            this.focusY = (event.getRawY() + event.getY(1) - event.getY(0) / 2.0f) - event.getY(1) / 2.0f;
        } else {
            this.focusY = event.getRawY();
        }
        // focusY is set before the detector runs, so callbacks raised by this event already see
        // the new value.
        return this.detector.onTouchEvent(event);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleDetector) {
        boolean handled = false;
        // Iterating over a copy lets a listener add or remove listeners without breaking the loop.
        for (ScaleListener listener : new ArrayList<>(this.listeners)) {
            // The non-short-circuit |= calls every listener, even after one has returned true.
            handled |= listener.onScale(this);
        }
        return handled;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
        boolean handled = false;
        for (ScaleListener listener : new ArrayList<>(this.listeners)) {
            handled |= listener.onScaleBegin(this);
        }
        return handled;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleDetector) {
        for (ScaleListener listener : new ArrayList<>(this.listeners)) {
            listener.onScaleEnd(this);
        }
    }
}
