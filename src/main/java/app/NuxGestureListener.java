package app;

import android.view.GestureDetector;
import android.view.MotionEvent;

// The story viewer's gestures tip: a tap on it while it shows springs it away.
public final class NuxGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final GesturesNuxController nux;

    public NuxGestureListener(GesturesNuxController nux) {
        this.nux = nux;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (this.nux.state != NuxState.IN_PROGRESS || this.nux.spring == null) {
            return false;
        }
        this.nux.spring.setEndValue(0.0);
        return true;
    }
}
