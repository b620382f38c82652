package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.ReelSwipeListener;

// Feeds a story or live replay page's touches to its gesture detector, and ends a scrub or a hold when the finger lifts; a pinch is offered to the viewer's zoom.
public final class ReplayTouchListener implements View.OnTouchListener, ScaleListener {
    public final GestureDetector gestureDetector;
    public final ReplayGestureListener gestureListener;
    public final ReelSwipeListener listener;
    public PinchDetector pinchDetector;
    // Once the viewer took the pinch, its zoom reads the rest of the gesture.
    private boolean zooming;

    public ReplayTouchListener(GestureDetector gestureDetector, ReplayGestureListener gestureListener, ReelSwipeListener listener) {
        this.gestureDetector = gestureDetector;
        this.gestureListener = gestureListener;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.pinchDetector = new PinchDetector(view.getContext());
            this.pinchDetector.setListener(this);
            this.zooming = false;
        }
        if (!this.zooming && this.pinchDetector != null) {
            this.pinchDetector.onTouchEvent(event);
        }
        this.gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && this.gestureListener.scrubbing) {
            this.gestureListener.scrubbing = false;
            this.listener.onScrubEnd(true);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(PinchDetector detector) {
        MotionPoint point = new MotionPoint(detector.detector.getFocusX(), detector.detector.getFocusY());
        point.pinchDetector = detector;
        this.zooming = this.listener.onMediaPinch(point);
        return true;
    }

    @Override
    public boolean onScale(PinchDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(PinchDetector detector) {
    }
}
