/*
 * A gesture listener that moves a trim's end handle as the finger scrolls, writes the new end into
 * the fragment and hands the updated trim range to playback.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Drags the trim's end handle: it stays on the filmstrip's frames and at least 3 seconds after the start.
public final class RightHandleGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final VideoTrimFragment fragment;

    public RightHandleGestureListener(VideoTrimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true on down lets the detector go on to deliver the scroll events.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        VideoTrimFragment f = this.fragment;
        f.initialized = true;
        int rightmost = f.edgePadding + (int) VideoTrimFragment.getKeyframesWidth(f) - f.filmstrip.getScrollX();
        // The end moves against distanceX and is held at least the pixel width of 3000 ms past the
        // start. It is then capped at the keyframes' right edge less the filmstrip's scroll.
        // Because min is applied last, the cap wins when the two bounds cross.
        int x = Math.min(rightmost, Math.max(f.trimEndX - Math.round(distanceX), f.trimStartX + (int) VideoTrimFragment.timeToPixels(f, 3000)));
        VideoTrimFragment.setTrimEnd(f, x);
        f.playbackController.setTrimRange(f.clip.startMs, (int) VideoTrimFragment.getTrimEndTime(f));
        return true;
    }
}
