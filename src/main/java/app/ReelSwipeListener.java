/*
 * Declares the gesture callbacks of a story page: swipes in three phases, several kinds of tap,
 * long press, scrubbing, pinch and raw touch points. Implementers must define all of them, since
 * none has a default.
 */
package app;

import android.view.MotionEvent;
import android.view.View;
import app.ui.MotionPoint;
import app.ui.SwipeGesture;

// Told of the swipes made on the story viewer's pages.
public interface ReelSwipeListener {
    boolean onSwipeDown(float deltaX, float deltaY);

    /**
     * Gets both the down and up events, unlike onSwipeDown, which gets only the deltas.
     */
    boolean onSwipeUp(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY);

    boolean onSwipeEnd(SwipeGesture gesture, float offsetX, float offsetY, float velocity, boolean fling);

    void onSwipeOutOfBounds(int fromPosition, int toPosition);

    void onTap(float x);

    void onNavigationTap(float x, float y);

    void onBackTapped();

    void onBackgroundTapped();

    void onMediaTapped();

    void onViewTapped(View view);

    void onLongPress(float x, float y);

    boolean onScrub(float x, float y);

    void onScrubEnd(boolean wasPlaying);

    boolean onMediaPinch(MotionPoint point);

    boolean onTouchPoint(MotionPoint point);

    void onMotionEnded(MotionPoint point);
}
