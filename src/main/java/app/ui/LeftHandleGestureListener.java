/*
 * Moves the trim start handle during a drag and writes the new handle position, clip start and
 * playback range straight into the fragment's state.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Drags the trim's start handle: it stays on the filmstrip and at least 3 seconds before the end; the clip starts there.
public final class LeftHandleGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final VideoTrimFragment fragment;

    public LeftHandleGestureListener(VideoTrimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        VideoTrimFragment f = this.fragment;
        f.initialized = true;
        int leftmost = f.edgePadding - f.filmstrip.getScrollX();
        // distanceX is positive when the finger moves left, so subtracting it follows the finger.
        // The upper bound keeps 3 s before the end, and the outer max applies the lower bound
        // last. Example: trimStartX 200, distanceX 30, trimEndX 500 and 3 s as 150 px give x 170.
        int x = Math.max(Math.max(leftmost, 0), Math.min(f.trimStartX - Math.round(distanceX), f.trimEndX - (int) VideoTrimFragment.timeToPixels(f, 3000)));
        VideoTrimFragment.setTrimStart(f, x);
        f.clip.startMs = (int) VideoTrimFragment.getTrimStartTime(f);
        f.playbackController.setTrimRange(f.clip.startMs, (int) VideoTrimFragment.getTrimEndTime(f));
        return true;
    }
}
