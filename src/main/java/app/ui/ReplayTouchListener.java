package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.ReelSwipeListener;

// Feeds a story or live replay page's touches to its gesture detector, and ends a scrub when the finger lifts.
public final class ReplayTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final ReplayGestureListener gestureListener;
    public final ReelSwipeListener listener;

    public ReplayTouchListener(GestureDetector gestureDetector, ReplayGestureListener gestureListener, ReelSwipeListener listener) {
        this.gestureDetector = gestureDetector;
        this.gestureListener = gestureListener;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && this.gestureListener.scrubbing) {
            this.gestureListener.scrubbing = false;
            this.listener.onScrubEnd(true);
        }
        return true;
    }
}
