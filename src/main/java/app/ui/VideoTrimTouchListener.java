/*
 * Routes touches on the two trim handles of the video trim screen; any view other than the left
 * handle or left dimmer counts as the right side. A press resets the fragment's initialized flag
 * and starts playback. A release after initialized was set stores the new trim end and tells the
 * trim listener which side ended. Every event is then copied with raw screen coordinates into that
 * side's gesture detector, whose answer is returned.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import info.greensoft.igplus.R;

public final class VideoTrimTouchListener implements View.OnTouchListener {
    public final VideoTrimFragment context;
    public final GestureDetector trimLeftGestureDetector;
    public final GestureDetector trimRightGestureDetector;

    public VideoTrimTouchListener(VideoTrimFragment videoTrimFragment, GestureDetector gestureDetector, GestureDetector gestureDetector2) {
        this.context = videoTrimFragment;
        this.trimLeftGestureDetector = gestureDetector;
        this.trimRightGestureDetector = gestureDetector2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean isLeft = view.getId() == R.id.trim_handle_left || view.getId() == R.id.filmstrip_dimmer_left;
        switch (motionEvent.getAction()) {
            // On press, clears the initialized flag and calls setPlaying(true) before
            // any drag is handled.
            case MotionEvent.ACTION_DOWN:
                this.context.initialized = false;
                this.context.playbackController.setPlaying(true);
                break;
            // On release, the trim end time is saved only if initialized was set after
            // the press, so a bare tap leaves the clip unchanged.
            case MotionEvent.ACTION_UP:
                if (this.context.initialized) {
                    VideoTrimFragment videoTrimFragment = this.context;
                    // The end time is recomputed from the fragment's current state on a release of
                    // either side.
                    videoTrimFragment.clip.trimEndTime = (int) VideoTrimFragment.getTrimEndTime(videoTrimFragment);
                    TrimListener trimListener;
                    if (isLeft) {
                        trimListener = this.context.playbackController.trimListener;
                        if (trimListener != null) {
                            trimListener.onLeftTrimEnd();
                            break;
                        }
                        break;
                    }
                    trimListener = this.context.playbackController.trimListener;
                    if (trimListener != null) {
                        trimListener.onRightTrimEnd();
                        break;
                    }
                }
                break;
        }
        // The detectors get raw screen coordinates
        MotionEvent motionEvent2 = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), motionEvent.getRawX(), motionEvent.getRawY(), motionEvent.getMetaState());
        boolean onTouchEvent;
        if (isLeft) {
            onTouchEvent = this.trimLeftGestureDetector.onTouchEvent(motionEvent2);
        } else {
            onTouchEvent = this.trimRightGestureDetector.onTouchEvent(motionEvent2);
        }
        // The copy came from obtain, so it goes back to the pool once the detector has read it.
        motionEvent2.recycle();
        // Keeps the parent from taking over the gesture, so drags stay on the handle.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return onTouchEvent;
    }
}
