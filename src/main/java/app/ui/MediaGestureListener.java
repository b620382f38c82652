package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// The gestures on a single media item: while the helper's gestures are on, taps and double taps go to its media
// touch listener.
public final class MediaGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final MediaTouchHelper helper;

    public MediaGestureListener(MediaTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return this.helper.enabled;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return this.helper.enabled && this.helper.listener.onSingleTapConfirmed(event);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return this.helper.enabled && this.helper.listener.onDoubleTap(event);
    }
}
