/*
 * One ScaleGestureDetector reports to this object, which passes each pinch callback on to every
 * added listener in the order added. Callers feed touches through onTouchEvent. A listener added
 * during a pinch gets onScale without having seen that pinch's onScaleBegin.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.ArrayList;
import java.util.List;

// Turns a view's touches into pinch gestures for its listeners.
public final class TouchGestureDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final ScaleGestureDetector scaleDetector;
    private final List<ScaleGestureDetector.OnScaleGestureListener> listeners = new ArrayList<>();

    public TouchGestureDetector(Context context) {
        this.scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void addListener(ScaleGestureDetector.OnScaleGestureListener listener) {
        this.listeners.add(listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.scaleDetector.onTouchEvent(event);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The |= does not short-circuit, so every listener is called even after one accepts. The
        // pinch goes on if any listener accepts it, and with no listeners it is refused.
        boolean accepted = false;
        for (ScaleGestureDetector.OnScaleGestureListener listener : this.listeners) {
            accepted |= listener.onScaleBegin(detector);
        }
        return accepted;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Any listener's true counts as handled for the detector.
        boolean handled = false;
        for (ScaleGestureDetector.OnScaleGestureListener listener : this.listeners) {
            handled |= listener.onScale(detector);
        }
        return handled;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        for (ScaleGestureDetector.OnScaleGestureListener listener : this.listeners) {
            listener.onScaleEnd(detector);
        }
    }
}
