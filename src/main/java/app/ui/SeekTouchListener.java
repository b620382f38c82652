/*
 * Passes touches on the trim screen's video to a gesture detector, but only while the fragment has
 * a playback controller.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Hands the touches on the trim screen's video to its seek gestures.
public final class SeekTouchListener implements View.OnTouchListener {
    private final VideoTrimFragment fragment;
    private final GestureDetector detector;

    public SeekTouchListener(VideoTrimFragment fragment, GestureDetector detector) {
        this.fragment = fragment;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With no playback controller the touch returns false and the detector never sees it, so
        // no tap or seek runs.
        return this.fragment.playbackController != null && this.detector.onTouchEvent(event);
    }
}
